/*
 * Exposes the views of the activity_notifications_permission layout as typed final fields: an
 * icon, two buttons, two guidelines and two text views, so callers need no view lookups. The
 * static inflate overloads inflate that layout, and the bind overloads wrap a view that already
 * holds it. The overloads without a component pass the default component from DataBindingUtil to
 * the deprecated overloads, which hand the layout id to the ViewDataBinding helpers. Those helpers
 * return the concrete subclass, whose constructor fills these fields.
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

public abstract class ActivityNotificationsPermissionBinding extends ViewDataBinding {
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
   * Each view comes from the subclass's binding array, so this parameter order must match the
   * order in which the subclass casts and passes its slots.
   */
  protected ActivityNotificationsPermissionBinding(Object _bindingComponent, View _root,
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

  /**
   * When attachToRoot is false, root only supplies layout parameters and the new view is not added
   * to it.
   */
  @NonNull
  public static ActivityNotificationsPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotificationsPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which layout is inflated and which concrete binding wraps it.
    return ViewDataBinding.<ActivityNotificationsPermissionBinding>inflateInternal(inflater, R.layout.activity_notifications_permission, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, as the overload below passes null and false.
   */
  @NonNull
  public static ActivityNotificationsPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotificationsPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNotificationsPermissionBinding>inflateInternal(inflater, R.layout.activity_notifications_permission, null, false, component);
  }

  /**
   * For a view that already holds this layout, such as one set by an activity; nothing is inflated
   * here.
   */
  public static ActivityNotificationsPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationsPermissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityNotificationsPermissionBinding)bind(component, view, R.layout.activity_notifications_permission);
  }
}
