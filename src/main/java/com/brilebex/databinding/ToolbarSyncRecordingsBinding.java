/*
 * Abstract base that exposes the back and sync ImageViews, the toolbar and the heading TextView of
 * the toolbar_sync_recordings layout, with static factories that inflate that layout or bind an
 * existing view from it. Each factory ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.toolbar_sync_recordings, and that call returns the concrete subclass. Factories without
 * a component argument supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overload that takes one.
 */
package com.brilebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilebex.R;

public abstract class ToolbarSyncRecordingsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSync;

  @NonNull
  public final Toolbar toolbarSyncRecordings;

  @NonNull
  public final TextView tvHeading;

  /**
   * Parameter order is ivBack, ivSync, toolbarSyncRecordings, tvHeading, and a subclass must pass
   * its views in that order. _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected ToolbarSyncRecordingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, ImageView ivSync, Toolbar toolbarSyncRecordings,
      TextView tvHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivSync = ivSync;
    this.toolbarSyncRecordings = toolbarSyncRecordings;
    this.tvHeading = tvHeading;
  }

  @NonNull
  public static ToolbarSyncRecordingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarSyncRecordingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding inflateInternal builds, so it must remain
    // R.layout.toolbar_sync_recordings.
    return ViewDataBinding.<ToolbarSyncRecordingsBinding>inflateInternal(inflater, R.layout.toolbar_sync_recordings, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarSyncRecordingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarSyncRecordingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false return the inflated view unattached, and the caller adds it to a
    // hierarchy.
    return ViewDataBinding.<ToolbarSyncRecordingsBinding>inflateInternal(inflater, R.layout.toolbar_sync_recordings, null, false, component);
  }

  public static ToolbarSyncRecordingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarSyncRecordingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must have been inflated from
    // toolbar_sync_recordings.
    return (ToolbarSyncRecordingsBinding)bind(component, view, R.layout.toolbar_sync_recordings);
  }
}
