/*
 * Declares the typed view handles of the activity_legals layout and the static entry points that
 * inflate it or bind to it. The overloads without a component argument look up DataBindingUtil's
 * default component and delegate to the deprecated overloads, which hand R.layout.activity_legals
 * to ViewDataBinding. The concrete subclass created there fills the final fields through the
 * protected constructor.
 */
package com.brilebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilebex.R;

/**
 * Base binding for the legals screen (layout activity_legals).
 */
public abstract class ActivityLegalsBinding extends ViewDataBinding {
  @NonNull
  public final Button bAgreeTerms;

  /**
   * Binding of the included toolbar_default layout rather than a plain view, so the toolbar's own
   * views are reached through its fields.
   */
  @NonNull
  public final ToolbarDefaultBinding toolbar;

  @NonNull
  public final View tvLegalsBody;

  @NonNull
  public final TextView tvLegalsDate;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTerms;

  /**
   * The subclass passes views it has already located in the tree; _localFieldCount sizes the base
   * class's table of observed objects, and the subclass passes 1 for the toolbar.
   */
  protected ActivityLegalsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button bAgreeTerms, ToolbarDefaultBinding toolbar, View tvLegalsBody,
      TextView tvLegalsDate, TextView tvPrivacyPolicy, TextView tvTerms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bAgreeTerms = bAgreeTerms;
    this.toolbar = toolbar;
    this.tvLegalsBody = tvLegalsBody;
    this.tvLegalsDate = tvLegalsDate;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTerms = tvTerms;
  }

  @NonNull
  public static ActivityLegalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLegalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLegalsBinding>inflateInternal(inflater, R.layout.activity_legals, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLegalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLegalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is returned detached and the caller must
    // attach it.
    return ViewDataBinding.<ActivityLegalsBinding>inflateInternal(inflater, R.layout.activity_legals, null, false, component);
  }

  public static ActivityLegalsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLegalsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds for a view inflated from activity_legals, since the data-binding mapper
    // creates the class registered for that layout id.
    return (ActivityLegalsBinding)bind(component, view, R.layout.activity_legals);
  }
}
