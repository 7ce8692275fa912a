/*
 * Typed holder for the activity_languages_intro layout: an action button, a section image, label
 * and description text views, and the RelativeLayout container. Callers get an instance from the
 * static inflate or bind methods, which hand this layout id to the data binding library. The
 * library builds the concrete subclass and passes the found views into the protected constructor.
 * Overloads without a component use the default one.
 */
package com.brilebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilebex.R;

public abstract class ActivityLanguagesIntroBinding extends ViewDataBinding {
  @NonNull
  public final Button bAction;

  @NonNull
  public final ImageView ivSectionImg;

  /**
   * The concrete class fills this field from the root view, so it is the top of the inflated tree.
   */
  @NonNull
  public final RelativeLayout relContainer;

  @NonNull
  public final TextView tvSectionDesc;

  @NonNull
  public final TextView tvSectionLabel;

  /**
   * The views arrive already found; _localFieldCount is passed through unchanged, and the concrete
   * class gives 0 since nothing is observed.
   */
  protected ActivityLanguagesIntroBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button bAction, ImageView ivSectionImg, RelativeLayout relContainer,
      TextView tvSectionDesc, TextView tvSectionLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bAction = bAction;
    this.ivSectionImg = ivSectionImg;
    this.relContainer = relContainer;
    this.tvSectionDesc = tvSectionDesc;
    this.tvSectionLabel = tvSectionLabel;
  }

  @NonNull
  public static ActivityLanguagesIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguagesIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The tree is added to root only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_languages_intro, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLanguagesIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguagesIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach; the caller must place the returned root.
    return ViewDataBinding.<ActivityLanguagesIntroBinding>inflateInternal(inflater, R.layout.activity_languages_intro, null, false, component);
  }

  public static ActivityLanguagesIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLanguagesIntroBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from activity_languages_intro.
    return (ActivityLanguagesIntroBinding)bind(component, view, R.layout.activity_languages_intro);
  }
}
