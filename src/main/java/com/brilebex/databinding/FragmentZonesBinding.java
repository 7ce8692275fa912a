/*
 * Holds the five views of the zones tab as final, non-null fields that are set once by the
 * constructor a concrete binding calls. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the fragment_zones layout, and bind wraps a view that is
 * already inflated. Forms that take no component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated forms that take one explicitly.
 */
package com.brilebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilebex.R;

/**
 * Base binding for the zones tab (layout fragment_zones).
 */
public abstract class FragmentZonesBinding extends ViewDataBinding {
  @NonNull
  public final ListView locationsList;

  @NonNull
  public final ViewGroup rlNoData;

  @NonNull
  public final TextView tvAddLanguage;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvIncreaseDistance;

  /**
   * Each view arrives already found by the subclass in this parameter order and is stored once;
   * the fields are final, so they cannot be replaced later.
   */
  protected FragmentZonesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView locationsList, ViewGroup rlNoData, TextView tvAddLanguage,
      TextView tvContactUs, TextView tvIncreaseDistance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locationsList = locationsList;
    this.rlNoData = rlNoData;
    this.tvAddLanguage = tvAddLanguage;
    this.tvContactUs = tvContactUs;
    this.tvIncreaseDistance = tvIncreaseDistance;
  }

  @NonNull
  public static FragmentZonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentZonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only takes its layout
    // parameters.
    return ViewDataBinding.<FragmentZonesBinding>inflateInternal(inflater, R.layout.fragment_zones, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentZonesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentZonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is detached and the caller must add its root to a
    // container.
    return ViewDataBinding.<FragmentZonesBinding>inflateInternal(inflater, R.layout.fragment_zones, null, false, component);
  }

  public static FragmentZonesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentZonesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_zones layout; the cast assumes that layout
    // id maps to this binding type.
    return (FragmentZonesBinding)bind(component, view, R.layout.fragment_zones);
  }
}
