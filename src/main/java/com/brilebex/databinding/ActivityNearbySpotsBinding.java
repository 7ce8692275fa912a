/*
 * Declares typed handles for the activity_nearby_spots views (an EditText, an ImageView, a
 * ListView and the included toolbar_default binding) plus static inflate and bind helpers.
 * Overloads without a component look up DataBindingUtil's default component and forward to the
 * deprecated overloads, which pass R.layout.activity_nearby_spots to ViewDataBinding. The subclass
 * created there supplies all four fields.
 */
package com.brilebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilebex.R;

/**
 * Base binding for the nearby spots screen (layout activity_nearby_spots).
 */
public abstract class ActivityNearbySpotsBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivDeleteSearchText;

  @NonNull
  public final ListView lvSpotsList;

  /**
   * Binding of the included toolbar_default layout, the same type the legals and lines screens
   * use, so its views are reached through its fields.
   */
  @NonNull
  public final ToolbarDefaultBinding toolbar;

  /**
   * Parameters come in alphabetical order of field name; the subclass must pass each located view
   * at the matching position.
   */
  protected ActivityNearbySpotsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etSearch, ImageView ivDeleteSearchText, ListView lvSpotsList,
      ToolbarDefaultBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivDeleteSearchText = ivDeleteSearchText;
    this.lvSpotsList = lvSpotsList;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityNearbySpotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNearbySpotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNearbySpotsBinding>inflateInternal(inflater, R.layout.activity_nearby_spots, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNearbySpotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNearbySpotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached root the caller must attach.
    return ViewDataBinding.<ActivityNearbySpotsBinding>inflateInternal(inflater, R.layout.activity_nearby_spots, null, false, component);
  }

  public static ActivityNearbySpotsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNearbySpotsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds for views inflated from activity_nearby_spots, since DataBindingUtil creates
    // the class registered for that layout id.
    return (ActivityNearbySpotsBinding)bind(component, view, R.layout.activity_nearby_spots);
  }
}
