/*
 * Abstract base that exposes the back and settings ImageViews, the toolbar and the heading
 * TextView of the toolbar_nearby_locations layout, with factories that inflate that layout or bind
 * a view already inflated from it. Every factory ends in ViewDataBinding's inflateInternal or bind
 * with R.layout.toolbar_nearby_locations, and that call builds the concrete subclass. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated overload that
 * takes one.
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

public abstract class ToolbarNearbyLocationsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final Toolbar toolbarNearby;

  @NonNull
  public final TextView tvHeading;

  /**
   * Parameter order is ivBack, ivSettings, toolbarNearby, tvHeading. Subclasses must follow this
   * order whatever slots the views occupy.
   */
  protected ToolbarNearbyLocationsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, ImageView ivSettings, Toolbar toolbarNearby,
      TextView tvHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivSettings = ivSettings;
    this.toolbarNearby = toolbarNearby;
    this.tvHeading = tvHeading;
  }

  @NonNull
  public static ToolbarNearbyLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarNearbyLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding inflateInternal creates, so it must remain
    // R.layout.toolbar_nearby_locations.
    return ViewDataBinding.<ToolbarNearbyLocationsBinding>inflateInternal(inflater, R.layout.toolbar_nearby_locations, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarNearbyLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarNearbyLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false return the inflated view unattached.
    return ViewDataBinding.<ToolbarNearbyLocationsBinding>inflateInternal(inflater, R.layout.toolbar_nearby_locations, null, false, component);
  }

  public static ToolbarNearbyLocationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarNearbyLocationsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from toolbar_nearby_locations.
    return (ToolbarNearbyLocationsBinding)bind(component, view, R.layout.toolbar_nearby_locations);
  }
}
