/*
 * Gives typed access to the eight child views of the list_item_line layout: tvLine, tvStopName,
 * tvTime, tvNextArrival and their surrounding containers and images. Callers either inflate the
 * layout through one of the inflate overloads or call bind on an existing root. Both paths end in
 * bind, which looks up each id in turn and stops at the first miss. The returned object keeps only
 * final references and changes none of the views itself.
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

public final class ListItemLineBinding implements ViewBinding {
  /**
   * Root view of the row and the view bind searches; it must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSeparateLine;

  @NonNull
  public final LinearLayout llLine;

  @NonNull
  public final ImageView rhImg;

  @NonNull
  public final RelativeLayout rlListItem;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvNextArrival;

  @NonNull
  public final TextView tvStopName;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, with eight views it has already found non-null.
   */
  private ListItemLineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSeparateLine,
      @NonNull LinearLayout llLine, @NonNull ImageView rhImg, @NonNull RelativeLayout rlListItem,
      @NonNull TextView tvLine, @NonNull TextView tvNextArrival, @NonNull TextView tvStopName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivSeparateLine = ivSeparateLine;
    this.llLine = llLine;
    this.rhImg = rhImg;
    this.rlListItem = rlListItem;
    this.tvLine = tvLine;
    this.tvNextArrival = tvNextArrival;
    this.tvStopName = tvStopName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for callers with no container; the result is detached and can be added
    // to a parent later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent type without
    // adding the view.
    View root = inflater.inflate(R.layout.list_item_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLineBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Lookups run in field order, and the first null leaves the block with id pointing at that
      // view. For example, a row lacking rhImg and tvTime reports rhImg.
      id = R.id.ivSeparateLine;
      ImageView ivSeparateLine = ViewBindings.findChildViewById(rootView, id);
      if (ivSeparateLine == null) {
        break missingId;
      }

      id = R.id.llLine;
      LinearLayout llLine = ViewBindings.findChildViewById(rootView, id);
      if (llLine == null) {
        break missingId;
      }

      id = R.id.rhImg;
      ImageView rhImg = ViewBindings.findChildViewById(rootView, id);
      if (rhImg == null) {
        break missingId;
      }

      id = R.id.rlListItem;
      RelativeLayout rlListItem = ViewBindings.findChildViewById(rootView, id);
      if (rlListItem == null) {
        break missingId;
      }

      id = R.id.tvLine;
      TextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tvNextArrival;
      TextView tvNextArrival = ViewBindings.findChildViewById(rootView, id);
      if (tvNextArrival == null) {
        break missingId;
      }

      id = R.id.tvStopName;
      TextView tvStopName = ViewBindings.findChildViewById(rootView, id);
      if (tvStopName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is passed through by cast rather than looked up; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new ListItemLineBinding((LinearLayout) rootView, ivSeparateLine, llLine, rhImg,
          rlListItem, tvLine, tvNextArrival, tvStopName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
