/*
 * Provides typed fields for activity_main's views and static helpers that inflate the layout or
 * attach to an already inflated one. The overloads without a component look up DataBindingUtil's
 * default component and forward to the deprecated overloads, which give R.layout.activity_main to
 * ViewDataBinding; the subclass created there fills every field through the protected constructor.
 */
package com.brilebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilebex.R;

/**
 * Binding for the activity_main layout (the home screen): the status texts, the compass heading
 * and the four buttons.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNearby;

  @NonNull
  public final Button btnRecord;

  @NonNull
  public final Button btnRecordings;

  @NonNull
  public final Button btnSettings;

  @NonNull
  public final TextView tvCompass;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters arrive in alphabetical order of field name, not layout order, so the subclass must
   * put each view slot at the matching position; e.g. btnNearby comes from slot 4 and tvTitle from
   * slot 1.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNearby, Button btnRecord, Button btnRecordings, Button btnSettings,
      TextView tvCompass, TextView tvDescription, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNearby = btnNearby;
    this.btnRecord = btnRecord;
    this.btnRecordings = btnRecordings;
    this.btnSettings = btnSettings;
    this.tvCompass = tvCompass;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached root for setContentView or a manual
    // addView.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid for views inflated from activity_main, because DataBindingUtil creates the
    // class registered for that layout id.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
