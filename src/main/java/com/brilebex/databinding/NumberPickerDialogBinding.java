/*
 * Holds typed references to the six views of the number picker dialog layout and to its
 * ConstraintLayout root, so callers reach them without searching the tree again. A caller either
 * inflates the layout through one of the two inflate overloads or passes an existing view tree to
 * bind. Both paths end in bind, which looks up every view by id and builds an instance only when
 * all of them are found. All fields are final and set once in the private constructor, so an
 * instance keeps pointing at the one tree it was built from.
 */
package com.brilebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilebex.R;

public final class NumberPickerDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout numberPickerButtonsLayout;

  @NonNull
  public final Button numberPickerCancelButton;

  @NonNull
  public final Button numberPickerSetButton;

  @NonNull
  public final TextView numberPickerSubtitle;

  @NonNull
  public final TextView numberPickerTitle;

  @NonNull
  public final NumberPicker picker;

  private NumberPickerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout numberPickerButtonsLayout, @NonNull Button numberPickerCancelButton,
      @NonNull Button numberPickerSetButton, @NonNull TextView numberPickerSubtitle,
      @NonNull TextView numberPickerTitle, @NonNull NumberPicker picker) {
    this.rootView = rootView;
    this.numberPickerButtonsLayout = numberPickerButtonsLayout;
    this.numberPickerCancelButton = numberPickerCancelButton;
    this.numberPickerSetButton = numberPickerSetButton;
    this.numberPickerSubtitle = numberPickerSubtitle;
    this.numberPickerTitle = numberPickerTitle;
    this.picker = picker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned binding's root is not attached to any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand, so root is always the layout's
    // own root view rather than the parent. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.number_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberPickerDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the error path while
    // id still holds the view that was not found. For example, if the cancel button is absent, id
    // equals R.id.numberPickerCancelButton when the break runs, and the exception names that
    // resource.
    missingId: {
      id = R.id.numberPickerButtonsLayout;
      LinearLayout numberPickerButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerButtonsLayout == null) {
        break missingId;
      }

      id = R.id.numberPickerCancelButton;
      Button numberPickerCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerCancelButton == null) {
        break missingId;
      }

      id = R.id.numberPickerSetButton;
      Button numberPickerSetButton = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerSetButton == null) {
        break missingId;
      }

      id = R.id.numberPickerSubtitle;
      TextView numberPickerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerSubtitle == null) {
        break missingId;
      }

      id = R.id.numberPickerTitle;
      TextView numberPickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerTitle == null) {
        break missingId;
      }

      id = R.id.picker;
      NumberPicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      // Reached only after all six lookups have returned a view. The cast requires rootView itself
      // to be a ConstraintLayout, or a ClassCastException is thrown.
      return new NumberPickerDialogBinding((ConstraintLayout) rootView, numberPickerButtonsLayout,
          numberPickerCancelButton, numberPickerSetButton, numberPickerSubtitle,
          numberPickerTitle, picker);
    }
    // getResourceName turns the numeric id into its resource name, so the message identifies the
    // missing view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
