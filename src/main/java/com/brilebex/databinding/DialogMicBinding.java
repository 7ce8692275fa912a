/*
 * Binds the dialog_mic layout and exposes its RelativeLayout root both through getRoot and as the
 * public field rlMain. inflate inflates the layout, then delegates to bind, which performs no
 * child lookups.
 */
package com.brilebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brilebex.R;

public final class DialogMicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the root, not a child view.
   */
  @NonNull
  public final RelativeLayout rlMain;

  private DialogMicBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlMain) {
    this.rootView = rootView;
    this.rlMain = rlMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_mic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMicBinding bind(@NonNull View rootView) {
    // Guards against null explicitly, because no child lookup runs before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root cast to RelativeLayout; another root type throws a ClassCastException.
    RelativeLayout rlMain = (RelativeLayout) rootView;

    return new DialogMicBinding((RelativeLayout) rootView, rlMain);
  }
}
