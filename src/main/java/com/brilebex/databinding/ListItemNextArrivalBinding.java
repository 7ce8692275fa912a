/*
 * Gives typed access to the list_item_next_arrival layout, a row with a separator image, the
 * rlListItem container and the tvArrivalTime text view. inflate creates the view, optionally adds
 * it to a parent, and hands it to bind. bind checks the three ids in order and throws for the
 * first that is absent.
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

public final class ListItemNextArrivalBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot and required by bind to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSeparateLine;

  @NonNull
  public final RelativeLayout rlListItem;

  @NonNull
  public final TextView tvArrivalTime;

  private ListItemNextArrivalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSeparateLine, @NonNull RelativeLayout rlListItem,
      @NonNull TextView tvArrivalTime) {
    this.rootView = rootView;
    this.ivSeparateLine = ivSeparateLine;
    this.rlListItem = rlListItem;
    this.tvArrivalTime = tvArrivalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNextArrivalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the row unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNextArrivalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned root is the row itself rather than the parent;
    // attachment, if asked for, is done by addView below.
    View root = inflater.inflate(R.layout.list_item_next_arrival, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNextArrivalBinding bind(@NonNull View rootView) {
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

      id = R.id.tvArrivalTime;
      TextView tvArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalTime == null) {
        break missingId;
      }

      // Only reached with all three views found, so each field is non-null.
      return new ListItemNextArrivalBinding((LinearLayout) rootView, ivSeparateLine, rlListItem,
          tvArrivalTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
