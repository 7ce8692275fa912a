/*
 * Binds the dialog_share layout, whose RelativeLayout root contains one required ImageView,
 * imgShare. inflate inflates the layout and delegates to bind. bind returns the binding when
 * imgShare is found and otherwise throws a NullPointerException naming the missing id.
 */
package com.brilebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilebex.R;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The one child this binding requires; found among the root's descendants by id.
   */
  @NonNull
  public final ImageView imgShare;

  private DialogShareBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgShare) {
    this.rootView = rootView;
    this.imgShare = imgShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    // attachToParent true needs a non-null parent; the layout is added here after inflating with
    // attachToRoot false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first one missing, breaks out with its id.
    int id;
    missingId: {
      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      // The root cast happens only after the lookup, so a missing imgShare is reported before a
      // wrong root type would be.
      return new DialogShareBinding((RelativeLayout) rootView, imgShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
