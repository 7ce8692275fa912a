/*
 * Holds the six views of the stations tab as final, non-null fields that are set once by the
 * constructor a concrete binding calls with the views it has found. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the fragment_stations layout, and bind wraps a view that is
 * already inflated. Overloads that take no component pass DataBindingUtil.getDefaultComponent() to
 * the deprecated forms that do.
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
 * Base binding for the stations tab (layout fragment_stations).
 */
public abstract class FragmentStationsBinding extends ViewDataBinding {
  @NonNull
  public final ListView lvStationList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ViewGroup rlListView;

  @NonNull
  public final ViewGroup rlNoData;

  @NonNull
  public final TextView tvIncreaseDistance;

  @NonNull
  public final TextView tvLetUsKnow;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields; the views arrive
   * already found and are kept as they are.
   */
  protected FragmentStationsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView lvStationList, ProgressBar progressBar, ViewGroup rlListView,
      ViewGroup rlNoData, TextView tvIncreaseDistance, TextView tvLetUsKnow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvStationList = lvStationList;
    this.progressBar = progressBar;
    this.rlListView = rlListView;
    this.rlNoData = rlNoData;
    this.tvIncreaseDistance = tvIncreaseDistance;
    this.tvLetUsKnow = tvLetUsKnow;
  }

  @NonNull
  public static FragmentStationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it; with true, it is attached.
    return ViewDataBinding.<FragmentStationsBinding>inflateInternal(inflater, R.layout.fragment_stations, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the inflated root has no container and stays detached until
    // the caller adds it.
    return ViewDataBinding.<FragmentStationsBinding>inflateInternal(inflater, R.layout.fragment_stations, null, false, component);
  }

  public static FragmentStationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStationsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_stations layout; the cast relies on that
    // layout id selecting this binding type.
    return (FragmentStationsBinding)bind(component, view, R.layout.fragment_stations);
  }
}
