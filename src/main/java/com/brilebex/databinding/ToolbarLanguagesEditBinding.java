/*
 * Abstract base that exposes the back ImageView, toolbar, and edit, heading and next TextViews of
 * the toolbar_languages_edit layout, with static factories that create a binding by inflating that
 * layout or by wrapping an existing view. Each factory ends in ViewDataBinding's inflateInternal
 * or bind with R.layout.toolbar_languages_edit, and that call returns the concrete subclass.
 * Factories without a component argument supply DataBindingUtil.getDefaultComponent() and delegate
 * to the deprecated overload that takes one.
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

public abstract class ToolbarLanguagesEditBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Toolbar toolbarEditLanguages;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView tvNext;

  /**
   * Subclasses must pass the five views in this parameter order. The order differs from the order
   * of their slots in the subclass's binding array.
   */
  protected ToolbarLanguagesEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, Toolbar toolbarEditLanguages, TextView tvEdit, TextView tvHeading,
      TextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.toolbarEditLanguages = toolbarEditLanguages;
    this.tvEdit = tvEdit;
    this.tvHeading = tvHeading;
    this.tvNext = tvNext;
  }

  @NonNull
  public static ToolbarLanguagesEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root and attachToRoot are passed through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarLanguagesEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id chosen here decides which binding inflateInternal builds, so it must stay
    // R.layout.toolbar_languages_edit.
    return ViewDataBinding.<ToolbarLanguagesEditBinding>inflateInternal(inflater, R.layout.toolbar_languages_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarLanguagesEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarLanguagesEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false return the view unattached.
    return ViewDataBinding.<ToolbarLanguagesEditBinding>inflateInternal(inflater, R.layout.toolbar_languages_edit, null, false, component);
  }

  public static ToolbarLanguagesEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarLanguagesEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to have been inflated from toolbar_languages_edit.
    return (ToolbarLanguagesEditBinding)bind(component, view, R.layout.toolbar_languages_edit);
  }
}
