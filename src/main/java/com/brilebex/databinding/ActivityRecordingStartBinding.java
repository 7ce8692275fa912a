/*
 * Exposes the two views of the activity_recording_start layout, a microphone image and the root
 * relative layout, as typed final fields. The static inflate overloads inflate that layout, and
 * the bind overloads wrap a view that already holds it. The overloads without a component supply
 * DataBindingUtil's default component. The others pass R.layout.activity_recording_start to the
 * ViewDataBinding helpers, which return the concrete subclass that fills both fields.
 */
package com.brilebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilebex.R;

public abstract class ActivityRecordingStartBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMicRecord;

  /**
   * Root of the layout, taken from slot 0 by the subclass.
   */
  @NonNull
  public final RelativeLayout rlMain;

  /**
   * The subclass passes slot 1 as the image and slot 0 as the root, in this order.
   */
  protected ActivityRecordingStartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivMicRecord, RelativeLayout rlMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMicRecord = ivMicRecord;
    this.rlMain = rlMain;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the view is not added to
   * it.
   */
  @NonNull
  public static ActivityRecordingStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRecordingStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRecordingStartBinding>inflateInternal(inflater, R.layout.activity_recording_start, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, since the overload below passes null and false.
   */
  @NonNull
  public static ActivityRecordingStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRecordingStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRecordingStartBinding>inflateInternal(inflater, R.layout.activity_recording_start, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout instead of inflating a new one.
   */
  public static ActivityRecordingStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecordingStartBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityRecordingStartBinding)bind(component, view, R.layout.activity_recording_start);
  }
}
