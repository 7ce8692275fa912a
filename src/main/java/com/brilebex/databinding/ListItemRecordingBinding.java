/*
 * Gives typed access to the list_item_recording layout: an icon, a separator, the llListItem
 * container and text views for location and recording name. The static inflate methods and bind
 * are the only ways to get an instance, and every path goes through bind. bind resolves five ids
 * and throws on the first one it cannot find instead of returning a partial binding.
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

public final class ListItemRecordingBinding implements ViewBinding {
  /**
   * Root LinearLayout of the row; bind casts the given view to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSeparateLine;

  @NonNull
  public final LinearLayout llListItem;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvRecordingName;

  /**
   * Receives views bind has already checked and stores them as they are.
   */
  private ListItemRecordingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivSeparateLine, @NonNull LinearLayout llListItem,
      @NonNull TextView tvLocation, @NonNull TextView tvRecordingName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivSeparateLine = ivSeparateLine;
    this.llListItem = llListItem;
    this.tvLocation = tvLocation;
    this.tvRecordingName = tvRecordingName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the layout params; adding the row is left to the check
    // below, so it happens at most once.
    View root = inflater.inflate(R.layout.list_item_recording, parent, false);
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRecordingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // ivIcon is checked first, so an item missing both it and tvLocation reports ivIcon.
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

      id = R.id.llListItem;
      LinearLayout llListItem = ViewBindings.findChildViewById(rootView, id);
      if (llListItem == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvRecordingName;
      TextView tvRecordingName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingName == null) {
        break missingId;
      }

      return new ListItemRecordingBinding((LinearLayout) rootView, ivIcon, ivSeparateLine,
          llListItem, tvLocation, tvRecordingName);
    }
    // Turns the numeric id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
