/*
 * Declares the views of fragment_recordings as final fields: a list, a progress bar, two container
 * groups and a text view. Static factories inflate that layout or bind an existing view to it,
 * returning the concrete subclass as this type. Overloads without a component supply
 * DataBindingUtil's default and delegate.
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
 * Base binding for the recordings tab (layout fragment_recordings).
 */
public abstract class FragmentRecordingsBinding extends ViewDataBinding {
  @NonNull
  public final ListView lvRecordingList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ViewGroup rlListView;

  @NonNull
  public final ViewGroup rlNoData;

  @NonNull
  public final TextView tvIncreaseDistance;

  /**
   * Receives the five views from the concrete subclass, already found in the inflated tree.
   */
  protected FragmentRecordingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView lvRecordingList, ProgressBar progressBar, ViewGroup rlListView,
      ViewGroup rlNoData, TextView tvIncreaseDistance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvRecordingList = lvRecordingList;
    this.progressBar = progressBar;
    this.rlListView = rlListView;
    this.rlNoData = rlNoData;
    this.tvIncreaseDistance = tvIncreaseDistance;
  }

  @NonNull
  public static FragmentRecordingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only provides layout params and the view is not added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecordingsBinding>inflateInternal(inflater, R.layout.fragment_recordings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecordingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null parent with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the view is returned detached and gets no parent layout params.
    return ViewDataBinding.<FragmentRecordingsBinding>inflateInternal(inflater, R.layout.fragment_recordings, null, false, component);
  }

  public static FragmentRecordingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecordingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for the root of a fragment_recordings layout, since the result is cast to this
    // type.
    return (FragmentRecordingsBinding)bind(component, view, R.layout.fragment_recordings);
  }
}
