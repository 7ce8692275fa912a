/*
 * Gives typed access to the list_item_nearby_spot layout, whose five child views are an icon, a
 * separator, the rlListItem container and title and address text views. The inflate overloads
 * create the row and pass it to bind. bind resolves each id and returns a binding only when none
 * is missing; otherwise it throws with the missing id's name.
 */
package com.brilebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilebex.R;

public final class ListItemNearbySpotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSeparateLine;

  /**
   * Typed LinearLayout, and the assignment in bind casts to it, so a view of another type under
   * this id throws ClassCastException there.
   */
  @NonNull
  public final LinearLayout rlListItem;

  @NonNull
  public final TextView tvNearbySpotAddress;

  @NonNull
  public final TextView tvNearbySpotTitle;

  private ListItemNearbySpotBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivSeparateLine, @NonNull LinearLayout rlListItem,
      @NonNull TextView tvNearbySpotAddress, @NonNull TextView tvNearbySpotTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivSeparateLine = ivSeparateLine;
    this.rlListItem = rlListItem;
    this.tvNearbySpotAddress = tvNearbySpotAddress;
    this.tvNearbySpotTitle = tvNearbySpotTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNearbySpotBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the row is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNearbySpotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_nearby_spot, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNearbySpotBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivSeparateLine;
      ImageView ivSeparateLine = ViewBindings.findChildViewById(rootView, id);
      if (ivSeparateLine == null) {
        break missingId;
      }

      id = R.id.rlListItem;
      LinearLayout rlListItem = ViewBindings.findChildViewById(rootView, id);
      if (rlListItem == null) {
        break missingId;
      }

      id = R.id.tvNearbySpotAddress;
      TextView tvNearbySpotAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvNearbySpotAddress == null) {
        break missingId;
      }

      id = R.id.tvNearbySpotTitle;
      TextView tvNearbySpotTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNearbySpotTitle == null) {
        break missingId;
      }

      // All five lookups succeeded here; the root cast fails for a root that is not a
      // LinearLayout.
      return new ListItemNearbySpotBinding((LinearLayout) rootView, ivIcon, ivSeparateLine,
          rlListItem, tvNearbySpotAddress, tvNearbySpotTitle);
    }
    // Reports the first missing view by resource name; for example, a row missing both
    // tvNearbySpotAddress and tvNearbySpotTitle yields the address id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
