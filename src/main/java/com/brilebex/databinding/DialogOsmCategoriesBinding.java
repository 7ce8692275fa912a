/*
 * Binds the dialog_osm_categories layout. Both inflate overloads inflate it and hand the root to
 * bind. bind finds each listed child by id and builds the binding, or throws naming the first id
 * it could not find. The binding exposes a check-all control, a container, header text and cancel
 * and submit text views; it fills none of them and attaches no listeners.
 */
package com.brilebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilebex.R;

public final class DialogOsmCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The check-all box; its row is bound separately as rlCheckAll.
   */
  @NonNull
  public final CheckBox cbCheckAll;

  /**
   * Bound only as a reference; the binding adds nothing to it.
   */
  @NonNull
  public final LinearLayout llContainer;

  /**
   * A RelativeLayout here, unlike the LinearLayout of the same id in the distance binding; each
   * binding casts to its own layout's type.
   */
  @NonNull
  public final RelativeLayout rlApiLanguage;

  @NonNull
  public final RelativeLayout rlCheckAll;

  /**
   * Same object as rootView, taken by cast rather than by lookup.
   */
  @NonNull
  public final LinearLayout rlMain;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogSubmit;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSelectAll;

  private DialogOsmCategoriesBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbCheckAll,
      @NonNull LinearLayout llContainer, @NonNull RelativeLayout rlApiLanguage,
      @NonNull RelativeLayout rlCheckAll, @NonNull LinearLayout rlMain,
      @NonNull TextView tvDialogCancel, @NonNull TextView tvDialogSubmit, @NonNull TextView tvHeader,
      @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.cbCheckAll = cbCheckAll;
    this.llContainer = llContainer;
    this.rlApiLanguage = rlApiLanguage;
    this.rlCheckAll = rlCheckAll;
    this.rlMain = rlMain;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogSubmit = tvDialogSubmit;
    this.tvHeader = tvHeader;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOsmCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, no layout params from a container,
    // nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOsmCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false and attaching happens just below, so the inflater returns this
    // layout's root and not the parent.
    View root = inflater.inflate(R.layout.dialog_osm_categories, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOsmCategoriesBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first one missing, breaks out with its id.
    int id;
    missingId: {
      // Lookups run in field order and the first null stops the rest, so the thrown message names
      // only that id.
      id = R.id.cbCheckAll;
      CheckBox cbCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckAll == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rlApiLanguage;
      RelativeLayout rlApiLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rlApiLanguage == null) {
        break missingId;
      }

      id = R.id.rlCheckAll;
      RelativeLayout rlCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (rlCheckAll == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws a ClassCastException here, before the text view
      // checks run.
      LinearLayout rlMain = (LinearLayout) rootView;

      id = R.id.tvDialogCancel;
      TextView tvDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tvDialogSubmit;
      TextView tvDialogSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSubmit == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      return new DialogOsmCategoriesBinding((LinearLayout) rootView, cbCheckAll, llContainer,
          rlApiLanguage, rlCheckAll, rlMain, tvDialogCancel, tvDialogSubmit, tvHeader, tvSelectAll);
    }
    // Resource name of the failing id, used in the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
