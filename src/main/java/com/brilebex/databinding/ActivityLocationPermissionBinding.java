/*
 * Holds typed references to the two buttons of activity_location_permission and offers static
 * inflate and bind helpers. Overloads without a component fetch DataBindingUtil's default
 * component and forward to the deprecated overloads, which pass
 * R.layout.activity_location_permission to ViewDataBinding; the concrete subclass then supplies
 * both buttons through the protected constructor.
 */
package com.brilebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilebex.R;

/**
 * Binding for the activity_location_permission layout: the allow and dismiss buttons.
 */
public abstract class ActivityLocationPermissionBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAllowPermission;

  @NonNull
  public final Button btnDismissPermission;

  /**
   * The subclass passes 0 for _localFieldCount because it observes nothing; the base class sizes
   * its observer table with this number.
   */
  protected ActivityLocationPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnAllowPermission, Button btnDismissPermission) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAllowPermission = btnAllowPermission;
    this.btnDismissPermission = btnDismissPermission;
  }

  @NonNull
  public static ActivityLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLocationPermissionBinding>inflateInternal(inflater, R.layout.activity_location_permission, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false returns a detached root that the caller has to
    // attach.
    return ViewDataBinding.<ActivityLocationPermissionBinding>inflateInternal(inflater, R.layout.activity_location_permission, null, false, component);
  }

  public static ActivityLocationPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocationPermissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds for views inflated from activity_location_permission, since DataBindingUtil
    // creates the class registered for that layout id.
    return (ActivityLocationPermissionBinding)bind(component, view, R.layout.activity_location_permission);
  }
}
