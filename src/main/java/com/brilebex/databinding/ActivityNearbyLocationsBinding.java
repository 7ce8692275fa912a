/*
 * Exposes typed handles for the activity_nearby_locations views, including a TabLayout, a
 * ViewPager2 and the binding of the included toolbar_nearby_locations layout, plus static inflate
 * and bind helpers. Overloads without a component read DataBindingUtil's default component and
 * forward to the deprecated ones, which pass R.layout.activity_nearby_locations to
 * ViewDataBinding. The subclass built there hands all seven fields in through the protected
 * constructor.
 */
package com.brilebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.brilebex.R;

/**
 * Base binding for the nearby locations screen (layout activity_nearby_locations).
 */
public abstract class ActivityNearbyLocationsBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivDeleteSearchText;

  /**
   * Typed as a plain ViewGroup, so only container methods are available without a cast.
   */
  @NonNull
  public final ViewGroup mainViewpagerLayout;

  @NonNull
  public final TextView noCategorySelectedTxt;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A nested binding, not a view; the toolbar's own views are reached through its fields.
   */
  @NonNull
  public final ToolbarNearbyLocationsBinding toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The subclass supplies the views in this alphabetical parameter order and passes 1 as the local
   * field count, the observed slot that tracks the toolbar binding.
   */
  protected ActivityNearbyLocationsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etSearch, ImageView ivDeleteSearchText,
      ViewGroup mainViewpagerLayout, TextView noCategorySelectedTxt, TabLayout tabLayout,
      ToolbarNearbyLocationsBinding toolbar, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivDeleteSearchText = ivDeleteSearchText;
    this.mainViewpagerLayout = mainViewpagerLayout;
    this.noCategorySelectedTxt = noCategorySelectedTxt;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityNearbyLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNearbyLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNearbyLocationsBinding>inflateInternal(inflater, R.layout.activity_nearby_locations, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNearbyLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNearbyLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false return a detached root the caller must attach.
    return ViewDataBinding.<ActivityNearbyLocationsBinding>inflateInternal(inflater, R.layout.activity_nearby_locations, null, false, component);
  }

  public static ActivityNearbyLocationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNearbyLocationsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the view came from activity_nearby_locations, since DataBindingUtil
    // creates the class registered for that layout id.
    return (ActivityNearbyLocationsBinding)bind(component, view, R.layout.activity_nearby_locations);
  }
}
