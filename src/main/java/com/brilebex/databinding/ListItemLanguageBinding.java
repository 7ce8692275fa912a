/*
 * Gives typed access to the views of the list_item_language layout. Both inflate overloads create
 * the layout and hand its root to bind. bind finds four child views by id and builds the binding
 * only if every one is present. bind can also wrap a view inflated elsewhere. The fields are final
 * and set once, so a returned binding holds no null view.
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

public final class ListItemLanguageBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts whatever view it receives to LinearLayout, so the layout root
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSeparateLine;

  @NonNull
  public final RelativeLayout rlListItem;

  @NonNull
  public final TextView tvLanguageDesc;

  @NonNull
  public final TextView tvLanguageTitle;

  private ListItemLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSeparateLine, @NonNull RelativeLayout rlListItem,
      @NonNull TextView tvLanguageDesc, @NonNull TextView tvLanguageTitle) {
    this.rootView = rootView;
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
  public static ListItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and attachment happens below, so a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLanguageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its id.
    int id;
    missingId: {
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

      // Reached only when all four lookups succeeded; the cast throws ClassCastException for a
      // root of another type.
      return new ListItemLanguageBinding((LinearLayout) rootView, ivSeparateLine, rlListItem,
          tvLanguageDesc, tvLanguageTitle);
    }
    // id still names the view that was not found: if only tvLanguageDesc is missing, the message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
