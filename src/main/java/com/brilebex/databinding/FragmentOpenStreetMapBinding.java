/*
 * Declares the views of fragment_open_street_map as final fields: a list, a progress bar, a
 * container group and two text views. Static factories inflate that layout or bind an existing
 * view to it. Overloads without a component pass DataBindingUtil's default one and delegate.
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
 * Base binding for the OpenStreetMap tab (layout fragment_open_street_map).
 */
public abstract class FragmentOpenStreetMapBinding extends ViewDataBinding {
  @NonNull
  public final ListView locationsList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ViewGroup rlNoData;

  @NonNull
  public final TextView tvAddCategories;

  @NonNull
  public final TextView tvIncreaseDistance;

  /**
   * Called by the concrete subclass with every view already located; no view is looked up here.
   */
  protected FragmentOpenStreetMapBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView locationsList, ProgressBar progressBar, ViewGroup rlNoData,
      TextView tvAddCategories, TextView tvIncreaseDistance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locationsList = locationsList;
    this.progressBar = progressBar;
    this.rlNoData = rlNoData;
    this.tvAddCategories = tvAddCategories;
    this.tvIncreaseDistance = tvIncreaseDistance;
  }

  @NonNull
  public static FragmentOpenStreetMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent gives layout params only, and the view is returned
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenStreetMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOpenStreetMapBinding>inflateInternal(inflater, R.layout.fragment_open_street_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOpenStreetMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenStreetMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, root layout attributes that need a parent's params are not applied.
    return ViewDataBinding.<FragmentOpenStreetMapBinding>inflateInternal(inflater, R.layout.fragment_open_street_map, null, false, component);
  }

  public static FragmentOpenStreetMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOpenStreetMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view is the root of a fragment_open_street_map layout.
    return (FragmentOpenStreetMapBinding)bind(component, view, R.layout.fragment_open_street_map);
  }
}
