/*
 * Declares the views of the next-arrivals screen as final fields. Static factories inflate or bind
 * activity_next_arrivals and return the concrete subclass as this type. Each overload without a
 * component fills in DataBindingUtil's default component and delegates to the overload that takes
 * one.
 */
package com.brilebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilebex.R;

/**
 * Base binding for the next arrivals screen (layout activity_next_arrivals).
 */
public abstract class ActivityNextArrivalsBinding extends ViewDataBinding {
  @NonNull
  public final ListView lvStationList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ToolbarDefaultBinding toolbar;

  /**
   * Called by the concrete subclass with views already located in the inflated tree; the local
   * field count says how many observed fields that subclass tracks.
   */
  protected ActivityNextArrivalsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView lvStationList, ProgressBar progressBar,
      ToolbarDefaultBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvStationList = lvStationList;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityNextArrivalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout params and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNextArrivalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNextArrivalsBinding>inflateInternal(inflater, R.layout.activity_next_arrivals, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNextArrivalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNextArrivalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false create the view detached, without a parent's layout params.
    return ViewDataBinding.<ActivityNextArrivalsBinding>inflateInternal(inflater, R.layout.activity_next_arrivals, null, false, component);
  }

  public static ActivityNextArrivalsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNextArrivalsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_next_arrivals layout for the cast to hold.
    return (ActivityNextArrivalsBinding)bind(component, view, R.layout.activity_next_arrivals);
  }
}
