/*
 * Typed holder for the activity_languages_by_order layout: the language RecyclerView, its
 * RelativeLayout container, a description text view and the nested binding of the included edit
 * toolbar. Static inflate and bind methods pass this layout id to the data binding library, which
 * builds the concrete subclass and passes the found views into the protected constructor.
 * Overloads without a component forward with the default component.
 */
package com.brilebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brilebex.R;

public abstract class ActivityLanguagesByOrderBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView languageList;

  @NonNull
  public final RelativeLayout relRecyclerview;

  /**
   * Binding of the included toolbar layout, so its views and pending bindings are reached through
   * this object.
   */
  @NonNull
  public final ToolbarLanguagesEditBinding toolbar;

  @NonNull
  public final TextView tvDesc;

  /**
   * _localFieldCount counts the observable fields the subclass tracks; the concrete class passes
   * 1, for the toolbar.
   */
  protected ActivityLanguagesByOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView languageList, RelativeLayout relRecyclerview,
      ToolbarLanguagesEditBinding toolbar, TextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.languageList = languageList;
    this.relRecyclerview = relRecyclerview;
    this.toolbar = toolbar;
    this.tvDesc = tvDesc;
  }

  @NonNull
  public static ActivityLanguagesByOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguagesByOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The tree is added to root only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_languages_by_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLanguagesByOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguagesByOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached; the caller places the returned root view.
    return ViewDataBinding.<ActivityLanguagesByOrderBinding>inflateInternal(inflater, R.layout.activity_languages_by_order, null, false, component);
  }

  public static ActivityLanguagesByOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLanguagesByOrderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view inflated from activity_languages_by_order.
    return (ActivityLanguagesByOrderBinding)bind(component, view, R.layout.activity_languages_by_order);
  }
}
