/*
 * Exposes the views of the activity_onboarding layout as typed final fields: a coordinator root, a
 * view pager, a container view, four indicator images, a next button and a skip button. The static
 * inflate overloads inflate that layout, and the bind overloads wrap a view that already holds it.
 * The overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads, which pass R.layout.activity_onboarding to the ViewDataBinding helpers. Those helpers
 * return the concrete subclass, which fills these fields through the protected constructor.
 */
package com.brilebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.brilebex.R;

public abstract class ActivityOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final Button bSkip;

  /**
   * Root of the layout; the subclass fills it from slot 0 of its binding array.
   */
  @NonNull
  public final CoordinatorLayout cl;

  @NonNull
  public final Button introBtnNext;

  @NonNull
  public final ImageView ivIntroIndicator1;

  @NonNull
  public final ImageView ivIntroIndicator2;

  /**
   * The four indicator fields are filled from slots 4 to 7 in that order.
   */
  @NonNull
  public final ImageView ivIntroIndicator3;

  @NonNull
  public final ImageView ivIntroIndicator4;

  /**
   * Typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View vContainer;

  @NonNull
  public final ViewPager vpContainer;

  /**
   * The argument order must match the subclass's casts; swapping two same-typed slots, such as the
   * indicators, would compile but bind the wrong views.
   */
  protected ActivityOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button bSkip, CoordinatorLayout cl, Button introBtnNext, ImageView ivIntroIndicator1,
      ImageView ivIntroIndicator2, ImageView ivIntroIndicator3, ImageView ivIntroIndicator4,
      View vContainer, ViewPager vpContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bSkip = bSkip;
    this.cl = cl;
    this.introBtnNext = introBtnNext;
    this.ivIntroIndicator1 = ivIntroIndicator1;
    this.ivIntroIndicator2 = ivIntroIndicator2;
    this.ivIntroIndicator3 = ivIntroIndicator3;
    this.ivIntroIndicator4 = ivIntroIndicator4;
    this.vContainer = vContainer;
    this.vpContainer = vpContainer;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the new view is not added
   * to it.
   */
  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOnboardingBinding>inflateInternal(inflater, R.layout.activity_onboarding, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent; the overload below passes null and false.
   */
  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOnboardingBinding>inflateInternal(inflater, R.layout.activity_onboarding, null, false, component);
  }

  /**
   * Wraps an already inflated onboarding view instead of inflating a new one.
   */
  public static ActivityOnboardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityOnboardingBinding)bind(component, view, R.layout.activity_onboarding);
  }
}
