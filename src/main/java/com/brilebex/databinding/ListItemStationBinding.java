/*
 * Gives typed access to the list_item_station layout: a stop icon, a separator, the rlListItem
 * container and text views for stop code, distance, lines and name. inflate creates the row and
 * passes its root to bind. bind looks up the seven child views in a fixed order and builds the
 * binding only when all are present. A missing view ends in a NullPointerException naming its id.
 * bind also works on a view that was inflated by other code.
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

public final class ListItemStationBinding implements ViewBinding {
  /**
   * The view bind was given, after a cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSeparateLine;

  @NonNull
  public final ImageView ivStopIcon;

  /**
   * Typed LinearLayout, so the view under this id must be one or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rlListItem;

  @NonNull
  public final TextView tvStopCode;

  @NonNull
  public final TextView tvStopDistance;

  @NonNull
  public final TextView tvStopLines;

  @NonNull
  public final TextView tvStopName;

  /**
   * Private; bind calls it with seven views already checked for null.
   */
  private ListItemStationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSeparateLine, @NonNull ImageView ivStopIcon,
      @NonNull LinearLayout rlListItem, @NonNull TextView tvStopCode,
      @NonNull TextView tvStopDistance, @NonNull TextView tvStopLines,
      @NonNull TextView tvStopName) {
    this.rootView = rootView;
    this.ivSeparateLine = ivSeparateLine;
    this.ivStopIcon = ivStopIcon;
    this.rlListItem = rlListItem;
    this.tvStopCode = tvStopCode;
    this.tvStopDistance = tvStopDistance;
    this.tvStopLines = tvStopLines;
    this.tvStopName = tvStopName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the row is detached and has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_station, parent, false);
    // Attaches after inflating, so the parent must be non-null in this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.ivSeparateLine;
      ImageView ivSeparateLine = ViewBindings.findChildViewById(rootView, id);
      if (ivSeparateLine == null) {
        break missingId;
      }

      id = R.id.ivStopIcon;
      ImageView ivStopIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStopIcon == null) {
        break missingId;
      }

      id = R.id.rlListItem;
      LinearLayout rlListItem = ViewBindings.findChildViewById(rootView, id);
      if (rlListItem == null) {
        break missingId;
      }

      id = R.id.tvStopCode;
      TextView tvStopCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStopCode == null) {
        break missingId;
      }

      id = R.id.tvStopDistance;
      TextView tvStopDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvStopDistance == null) {
        break missingId;
      }

      id = R.id.tvStopLines;
      TextView tvStopLines = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLines == null) {
        break missingId;
      }

      id = R.id.tvStopName;
      TextView tvStopName = ViewBindings.findChildViewById(rootView, id);
      if (tvStopName == null) {
        break missingId;
      }

      // Reached only after all seven checks; the root itself is cast, not looked up.
      return new ListItemStationBinding((LinearLayout) rootView, ivSeparateLine, ivStopIcon,
          rlListItem, tvStopCode, tvStopDistance, tvStopLines, tvStopName);
    }
    // Uses the id of the lookup that broke out, for example tvStopLines when only that view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
