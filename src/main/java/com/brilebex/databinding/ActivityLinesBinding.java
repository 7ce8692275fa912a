/*
 * Declares the typed handles for activity_lines and the static inflate and bind helpers. Each
 * overload without a component argument looks up DataBindingUtil's default component and forwards
 * to the deprecated overload, which passes R.layout.activity_lines to ViewDataBinding; the
 * concrete subclass then fills the two final fields.
 */
package com.brilebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilebex.R;

/**
 * Binding for the activity_lines layout: the included toolbar_default and the list of lines.
 */
public abstract class ActivityLinesBinding extends ViewDataBinding {
  @NonNull
  public final ListView lvLines;

  @NonNull
  public final ToolbarDefaultBinding toolbar;

  /**
   * The subclass passes the list and the toolbar binding after locating them in the view tree;
   * _localFieldCount sizes the base class's table of observed objects.
   */
  protected ActivityLinesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView lvLines, ToolbarDefaultBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvLines = lvLines;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLinesBinding>inflateInternal(inflater, R.layout.activity_lines, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLinesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root detached; the caller must add it, e.g. via
    // setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLinesBinding>inflateInternal(inflater, R.layout.activity_lines, null, false, component);
  }

  public static ActivityLinesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLinesBinding bind(@NonNull View view, @Nullable Object component) {
    // Yields the binding for a view inflated from activity_lines; the cast relies on
    // DataBindingUtil creating the class registered for that layout id.
    return (ActivityLinesBinding)bind(component, view, R.layout.activity_lines);
  }
}
