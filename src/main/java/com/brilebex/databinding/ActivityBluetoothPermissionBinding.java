/*
 * Gives typed access to the views of the activity_bluetooth_permission layout: an icon, two
 * buttons, two guidelines and two text views, each held in a final field set once in the
 * constructor. Callers get an instance through the static inflate or bind methods, which pass this
 * layout id to the data binding library. The library builds the concrete subclass and hands the
 * found views to the protected constructor. Overloads without a component argument fetch the
 * default component and forward to the deprecated overloads that take one.
 */
package com.brilebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilebex.R;

public abstract class ActivityBluetoothPermissionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bluetoothIcon;

  @NonNull
  public final Button btnAllowPermission;

  @NonNull
  public final Button btnDismissPermission;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView tvBluetoothPermissionText;

  @NonNull
  public final TextView tvBluetoothPermissionTitle;

  /**
   * Subclasses pass the views already found in the inflated tree; _localFieldCount is the number
   * of observable fields the subclass tracks and goes straight to ViewDataBinding.
   */
  protected ActivityBluetoothPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bluetoothIcon, Button btnAllowPermission,
      Button btnDismissPermission, Guideline guideline, Guideline guideline2,
      TextView tvBluetoothPermissionText, TextView tvBluetoothPermissionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bluetoothIcon = bluetoothIcon;
    this.btnAllowPermission = btnAllowPermission;
    this.btnDismissPermission = btnDismissPermission;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.tvBluetoothPermissionText = tvBluetoothPermissionText;
    this.tvBluetoothPermissionTitle = tvBluetoothPermissionTitle;
  }

  @NonNull
  public static ActivityBluetoothPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout is inflated against root, and the tree is added to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBluetoothPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_bluetooth_permission, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBluetoothPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBluetoothPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the new tree is not attached and the caller must place the returned
    // root view itself.
    return ViewDataBinding.<ActivityBluetoothPermissionBinding>inflateInternal(inflater, R.layout.activity_bluetooth_permission, null, false, component);
  }

  public static ActivityBluetoothPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBluetoothPermissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from activity_bluetooth_permission, since the
    // library picks the binding by that layout id.
    return (ActivityBluetoothPermissionBinding)bind(component, view, R.layout.activity_bluetooth_permission);
  }
}
