/*
 * Declares the recordings-list screen's views as final fields, including a container group and an
 * included toolbar_sync_recordings binding. Static factories inflate activity_recordings_list or
 * bind an existing view to it. Overloads without a component pass DataBindingUtil's default and
 * delegate to the form that takes a component.
 */
package com.brilebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilebex.R;

/**
 * Base binding for the recordings list screen (layout activity_recordings_list).
 */
public abstract class ActivityRecordingsListBinding extends ViewDataBinding {
  @NonNull
  public final ListView lvMyRecordingList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ViewGroup rlNoData;

  /**
   * This is the binding of the included toolbar_sync_recordings layout, not a view; its views are
   * reached through it.
   */
  @NonNull
  public final ToolbarSyncRecordingsBinding toolbar;

  @NonNull
  public final TextView tvMake;

  /**
   * The subclass supplies each view, already located in the inflated tree, in this parameter
   * order.
   */
  protected ActivityRecordingsListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView lvMyRecordingList, ProgressBar progressBar, ViewGroup rlNoData,
      ToolbarSyncRecordingsBinding toolbar, TextView tvMake) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvMyRecordingList = lvMyRecordingList;
    this.progressBar = progressBar;
    this.rlNoData = rlNoData;
    this.toolbar = toolbar;
    this.tvMake = tvMake;
  }

  @NonNull
  public static ActivityRecordingsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout params and the view is not added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecordingsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRecordingsListBinding>inflateInternal(inflater, R.layout.activity_recordings_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecordingsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecordingsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root gets no layout params from a parent and stays detached.
    return ViewDataBinding.<ActivityRecordingsListBinding>inflateInternal(inflater, R.layout.activity_recordings_list, null, false, component);
  }

  public static ActivityRecordingsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecordingsListBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for the root view of an activity_recordings_list layout, since the result is cast
    // to this type.
    return (ActivityRecordingsListBinding)bind(component, view, R.layout.activity_recordings_list);
  }
}
