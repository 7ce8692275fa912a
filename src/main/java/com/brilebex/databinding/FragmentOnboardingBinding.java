/*
 * Binds the fragment_onboarding layout: a RelativeLayout root holding an image and two text views.
 * inflate inflates the layout and calls bind. bind looks up ivSectionImg, tvSectionDesc and
 * tvSectionLabel, casts the root for relContainer, and builds the binding or throws naming the
 * first id not found.
 */
package com.brilebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilebex.R;

public final class FragmentOnboardingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSectionImg;

  /**
   * Same object as the root, taken by cast rather than by lookup.
   */
  @NonNull
  public final RelativeLayout relContainer;

  /**
   * Description and label text views; the binding sets no text on them.
   */
  @NonNull
  public final TextView tvSectionDesc;

  @NonNull
  public final TextView tvSectionLabel;

  private FragmentOnboardingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSectionImg, @NonNull RelativeLayout relContainer,
      @NonNull TextView tvSectionDesc, @NonNull TextView tvSectionLabel) {
    this.rootView = rootView;
    this.ivSectionImg = ivSectionImg;
    this.relContainer = relContainer;
    this.tvSectionDesc = tvSectionDesc;
    this.tvSectionLabel = tvSectionLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first one missing, breaks out with its id.
    int id;
    missingId: {
      id = R.id.ivSectionImg;
      ImageView ivSectionImg = ViewBindings.findChildViewById(rootView, id);
      if (ivSectionImg == null) {
        break missingId;
      }

      // The cast sits between lookups: a root that is not a RelativeLayout throws a
      // ClassCastException here, after ivSectionImg is found but before the text views are
      // checked.
      RelativeLayout relContainer = (RelativeLayout) rootView;

      id = R.id.tvSectionDesc;
      TextView tvSectionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionDesc == null) {
        break missingId;
      }

      // If both text views are missing, the message names tvSectionDesc, because it is checked
      // first.
      id = R.id.tvSectionLabel;
      TextView tvSectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionLabel == null) {
        break missingId;
      }

      return new FragmentOnboardingBinding((RelativeLayout) rootView, ivSectionImg, relContainer,
          tvSectionDesc, tvSectionLabel);
    }
    // getResourceName converts the numeric id to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
