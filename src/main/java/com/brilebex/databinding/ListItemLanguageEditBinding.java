/*
 * Gives typed access to the six child views of the list_item_language_edit layout, which adds
 * imgContainer and imgDelete to the views of the plain language row. inflate creates the layout,
 * optionally attaches it, and passes the root to bind. bind resolves the ids in declaration order.
 * It either returns a fully populated binding or throws naming the first id it could not find.
 */
package com.brilebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilebex.R;

public final class ListItemLanguageEditBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it unchanged and bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout imgContainer;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView ivSeparateLine;

  @NonNull
  public final RelativeLayout rlListItem;

  @NonNull
  public final TextView tvLanguageDesc;

  @NonNull
  public final TextView tvLanguageTitle;

  /**
   * Private so that instances come only from bind, after every view has been checked for null.
   */
  private ListItemLanguageEditBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout imgContainer, @NonNull ImageView imgDelete,
      @NonNull ImageView ivSeparateLine, @NonNull RelativeLayout rlListItem,
      @NonNull TextView tvLanguageDesc, @NonNull TextView tvLanguageTitle) {
    this.rootView = rootView;
    this.imgContainer = imgContainer;
    this.imgDelete = imgDelete;
    this.ivSeparateLine = ivSeparateLine;
    this.rlListItem = rlListItem;
    this.tvLanguageDesc = tvLanguageDesc;
    this.tvLanguageTitle = tvLanguageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLanguageEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is neither attached nor given layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLanguageEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_language_edit, parent, false);
    if (attachToParent) {
      // Done here because the inflater call above always passes false; this call needs a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLanguageEditBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Checked first, so when several views are absent and img_Container is among them, the error
      // names img_Container.
      id = R.id.img_Container;
      LinearLayout imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.ivSeparateLine;
      ImageView ivSeparateLine = ViewBindings.findChildViewById(rootView, id);
      if (ivSeparateLine == null) {
        break missingId;
      }

      id = R.id.rlListItem;
      RelativeLayout rlListItem = ViewBindings.findChildViewById(rootView, id);
      if (rlListItem == null) {
        break missingId;
      }

      id = R.id.tvLanguageDesc;
      TextView tvLanguageDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageDesc == null) {
        break missingId;
      }

      id = R.id.tvLanguageTitle;
      TextView tvLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageTitle == null) {
        break missingId;
      }

      return new ListItemLanguageEditBinding((LinearLayout) rootView, imgContainer, imgDelete,
          ivSeparateLine, rlListItem, tvLanguageDesc, tvLanguageTitle);
    }
    // Every successful path has already returned, so this runs only after a break, with id set to
    // the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
