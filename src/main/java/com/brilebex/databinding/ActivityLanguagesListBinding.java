/*
 * Typed holder for the activity_languages_list layout: the language RecyclerView, its
 * RelativeLayout container and the nested binding of the included default toolbar. Static inflate
 * and bind methods pass this layout id to the data binding library, which builds the concrete
 * subclass and passes the found views into the protected constructor. Overloads without a
 * component forward with the default one.
 */
package com.brilebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brilebex.R;

public abstract class ActivityLanguagesListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView languageList;

  @NonNull
  public final RelativeLayout relContainer;

  /**
   * Binding of the included toolbar, not its root view, so the toolbar's fields are reached
   * through it.
   */
  @NonNull
  public final ToolbarDefaultBinding toolbar;

  /**
   * _localFieldCount arrives as 1 from the concrete class, which watches the toolbar.
   */
  protected ActivityLanguagesListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView languageList, RelativeLayout relContainer, ToolbarDefaultBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.languageList = languageList;
    this.relContainer = relContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityLanguagesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguagesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The tree is added to root only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_languages_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLanguagesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguagesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is not attached to any parent; the caller places the returned root.
    return ViewDataBinding.<ActivityLanguagesListBinding>inflateInternal(inflater, R.layout.activity_languages_list, null, false, component);
  }

  public static ActivityLanguagesListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLanguagesListBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from activity_languages_list.
    return (ActivityLanguagesListBinding)bind(component, view, R.layout.activity_languages_list);
  }
}
