/*
 * Declares the seek bar dialog's three views as final fields. Static factories inflate
 * alert_dialog_seekbar or bind an existing view, each returning the concrete subclass as this
 * type. Overloads without a component pass DataBindingUtil's default component along.
 */
package com.brilebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilebex.R;

/**
 * Base binding for the seek bar dialog (layout alert_dialog_seekbar).
 */
public abstract class AlertDialogSeekbarBinding extends ViewDataBinding {
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvProgress;

  /**
   * Receives the seek bar and the two text views, already found in the inflated tree.
   */
  protected AlertDialogSeekbarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SeekBar seekBar, TextView tvDialogTitle, TextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seekBar = seekBar;
    this.tvDialogTitle = tvDialogTitle;
    this.tvProgress = tvProgress;
  }

  @NonNull
  public static AlertDialogSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent supplies layout params but the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertDialogSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AlertDialogSeekbarBinding>inflateInternal(inflater, R.layout.alert_dialog_seekbar, root, attachToRoot, component);
  }

  @NonNull
  public static AlertDialogSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertDialogSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is created detached and has no parent layout params.
    return ViewDataBinding.<AlertDialogSeekbarBinding>inflateInternal(inflater, R.layout.alert_dialog_seekbar, null, false, component);
  }

  public static AlertDialogSeekbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertDialogSeekbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an alert_dialog_seekbar layout for the cast to succeed.
    return (AlertDialogSeekbarBinding)bind(component, view, R.layout.alert_dialog_seekbar);
  }
}
