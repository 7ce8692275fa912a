/*
 * Wraps one inflated distance-picker dialog layout and hands out typed references to its views.
 * Both inflate overloads inflate R.layout.dailog_distance and pass the result to bind. bind
 * resolves every child by id, casts the root, and feeds the views into the private constructor:
 * thirty-three public fields, one of which, rlMain, is the root itself. A layout that lacks any
 * listed id makes bind throw instead of returning a partly filled binding.
 */
package com.brilebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilebex.R;

public final class DailogDistanceBinding implements ViewBinding {
  /**
   * The root LinearLayout; kept private and exposed only through getRoot, though rlMain points at
   * the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of nine RadioButtons. With the rel and tv fields below, each suffix (nolimit, 10, 50, 100,
   * 250, 500, 1000, 5000, 10000 meters) has a RadioButton, a RelativeLayout and a TextView bound
   * from matching ids.
   */
  @NonNull
  public final RadioButton checkNolimit;

  @NonNull
  public final RadioButton checkbox10000meters;

  @NonNull
  public final RadioButton checkbox1000meters;

  @NonNull
  public final RadioButton checkbox100meters;

  @NonNull
  public final RadioButton checkbox10meters;

  @NonNull
  public final RadioButton checkbox250meters;

  @NonNull
  public final RadioButton checkbox5000meters;

  @NonNull
  public final RadioButton checkbox500meters;

  @NonNull
  public final RadioButton checkbox50meters;

  /**
   * Row containers bound from the rel_<suffix> ids, one per suffix listed above.
   */
  @NonNull
  public final RelativeLayout rel10000meters;

  @NonNull
  public final RelativeLayout rel1000meters;

  @NonNull
  public final RelativeLayout rel100meters;

  @NonNull
  public final RelativeLayout rel10meters;

  @NonNull
  public final RelativeLayout rel250meters;

  @NonNull
  public final RelativeLayout rel5000meters;

  @NonNull
  public final RelativeLayout rel500meters;

  @NonNull
  public final RelativeLayout rel50meters;

  @NonNull
  public final RelativeLayout relNolimit;

  /**
   * Typed as a LinearLayout here; if the layout gives rlApiLanguage another type, the assignment
   * in bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rlApiLanguage;

  /**
   * Same object as rootView: bind fills it by casting the root instead of searching the children,
   * because the root is this view.
   */
  @NonNull
  public final LinearLayout rlMain;

  /**
   * Labels for the nine options, bound from the tv_<suffix> ids.
   */
  @NonNull
  public final TextView tv10000meters;

  @NonNull
  public final TextView tv1000meters;

  @NonNull
  public final TextView tv100meters;

  @NonNull
  public final TextView tv10meters;

  @NonNull
  public final TextView tv250meters;

  @NonNull
  public final TextView tv5000meters;

  @NonNull
  public final TextView tv500meters;

  @NonNull
  public final TextView tv50meters;

  /**
   * Cancel and submit controls bound from tvDialogCancel and tvDialogSubmit; the binding attaches
   * no listeners to them.
   */
  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogSubmit;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvNolimit;

  /**
   * Typed as plain View, so any view type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewPartition;

  /**
   * Stores each reference as given; only bind calls this, after every child lookup has succeeded,
   * so each child reference it receives is non-null.
   */
  private DailogDistanceBinding(@NonNull LinearLayout rootView, @NonNull RadioButton checkNolimit,
      @NonNull RadioButton checkbox10000meters, @NonNull RadioButton checkbox1000meters,
      @NonNull RadioButton checkbox100meters, @NonNull RadioButton checkbox10meters,
      @NonNull RadioButton checkbox250meters, @NonNull RadioButton checkbox5000meters,
      @NonNull RadioButton checkbox500meters, @NonNull RadioButton checkbox50meters,
      @NonNull RelativeLayout rel10000meters, @NonNull RelativeLayout rel1000meters,
      @NonNull RelativeLayout rel100meters, @NonNull RelativeLayout rel10meters,
      @NonNull RelativeLayout rel250meters, @NonNull RelativeLayout rel5000meters,
      @NonNull RelativeLayout rel500meters, @NonNull RelativeLayout rel50meters,
      @NonNull RelativeLayout relNolimit, @NonNull LinearLayout rlApiLanguage,
      @NonNull LinearLayout rlMain, @NonNull TextView tv10000meters, @NonNull TextView tv1000meters,
      @NonNull TextView tv100meters, @NonNull TextView tv10meters, @NonNull TextView tv250meters,
      @NonNull TextView tv5000meters, @NonNull TextView tv500meters, @NonNull TextView tv50meters,
      @NonNull TextView tvDialogCancel, @NonNull TextView tvDialogSubmit, @NonNull TextView tvHeader,
      @NonNull TextView tvNolimit, @NonNull View viewPartition) {
    this.rootView = rootView;
    this.checkNolimit = checkNolimit;
    this.checkbox10000meters = checkbox10000meters;
    this.checkbox1000meters = checkbox1000meters;
    this.checkbox100meters = checkbox100meters;
    this.checkbox10meters = checkbox10meters;
    this.checkbox250meters = checkbox250meters;
    this.checkbox5000meters = checkbox5000meters;
    this.checkbox500meters = checkbox500meters;
    this.checkbox50meters = checkbox50meters;
    this.rel10000meters = rel10000meters;
    this.rel1000meters = rel1000meters;
    this.rel100meters = rel100meters;
    this.rel10meters = rel10meters;
    this.rel250meters = rel250meters;
    this.rel5000meters = rel5000meters;
    this.rel500meters = rel500meters;
    this.rel50meters = rel50meters;
    this.relNolimit = relNolimit;
    this.rlApiLanguage = rlApiLanguage;
    this.rlMain = rlMain;
    this.tv10000meters = tv10000meters;
    this.tv1000meters = tv1000meters;
    this.tv100meters = tv100meters;
    this.tv10meters = tv10meters;
    this.tv250meters = tv250meters;
    this.tv5000meters = tv5000meters;
    this.tv500meters = tv500meters;
    this.tv50meters = tv50meters;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogSubmit = tvDialogSubmit;
    this.tvHeader = tvHeader;
    this.tvNolimit = tvNolimit;
    this.viewPartition = viewPartition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailogDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailogDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns this layout's own root rather
    // than the parent; a given parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.dailog_distance, parent, false);
    // Attaching is done by hand after inflation; attachToParent true with a null parent throws a
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the new tree, so a layout missing an id fails right after inflation.
    return bind(root);
  }

  @NonNull
  public static DailogDistanceBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first one missing, breaks out with its id.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. The label
    // and the later String can share the name missingId because labels have their own namespace.
    missingId: {
      // id is reassigned before every lookup so that, on a break, it holds the id that failed. For
      // example, if tv_50meters is the first missing id, the message names tv_50meters even when
      // later ids are missing too.
      id = R.id.check_nolimit;
      RadioButton checkNolimit = ViewBindings.findChildViewById(rootView, id);
      if (checkNolimit == null) {
        break missingId;
      }

      id = R.id.checkbox_10000meters;
      RadioButton checkbox10000meters = ViewBindings.findChildViewById(rootView, id);
      if (checkbox10000meters == null) {
        break missingId;
      }

      id = R.id.checkbox_1000meters;
      RadioButton checkbox1000meters = ViewBindings.findChildViewById(rootView, id);
      if (checkbox1000meters == null) {
        break missingId;
      }

      id = R.id.checkbox_100meters;
      RadioButton checkbox100meters = ViewBindings.findChildViewById(rootView, id);
      if (checkbox100meters == null) {
        break missingId;
      }

      id = R.id.checkbox_10meters;
      RadioButton checkbox10meters = ViewBindings.findChildViewById(rootView, id);
      if (checkbox10meters == null) {
        break missingId;
      }

      id = R.id.checkbox_250meters;
      RadioButton checkbox250meters = ViewBindings.findChildViewById(rootView, id);
      if (checkbox250meters == null) {
        break missingId;
      }

      id = R.id.checkbox_5000meters;
      RadioButton checkbox5000meters = ViewBindings.findChildViewById(rootView, id);
      if (checkbox5000meters == null) {
        break missingId;
      }

      id = R.id.checkbox_500meters;
      RadioButton checkbox500meters = ViewBindings.findChildViewById(rootView, id);
      if (checkbox500meters == null) {
        break missingId;
      }

      id = R.id.checkbox_50meters;
      RadioButton checkbox50meters = ViewBindings.findChildViewById(rootView, id);
      if (checkbox50meters == null) {
        break missingId;
      }

      id = R.id.rel_10000meters;
      RelativeLayout rel10000meters = ViewBindings.findChildViewById(rootView, id);
      if (rel10000meters == null) {
        break missingId;
      }

      id = R.id.rel_1000meters;
      RelativeLayout rel1000meters = ViewBindings.findChildViewById(rootView, id);
      if (rel1000meters == null) {
        break missingId;
      }

      id = R.id.rel_100meters;
      RelativeLayout rel100meters = ViewBindings.findChildViewById(rootView, id);
      if (rel100meters == null) {
        break missingId;
      }

      id = R.id.rel_10meters;
      RelativeLayout rel10meters = ViewBindings.findChildViewById(rootView, id);
      if (rel10meters == null) {
        break missingId;
      }

      id = R.id.rel_250meters;
      RelativeLayout rel250meters = ViewBindings.findChildViewById(rootView, id);
      if (rel250meters == null) {
        break missingId;
      }

      id = R.id.rel_5000meters;
      RelativeLayout rel5000meters = ViewBindings.findChildViewById(rootView, id);
      if (rel5000meters == null) {
        break missingId;
      }

      id = R.id.rel_500meters;
      RelativeLayout rel500meters = ViewBindings.findChildViewById(rootView, id);
      if (rel500meters == null) {
        break missingId;
      }

      id = R.id.rel_50meters;
      RelativeLayout rel50meters = ViewBindings.findChildViewById(rootView, id);
      if (rel50meters == null) {
        break missingId;
      }

      id = R.id.rel_nolimit;
      RelativeLayout relNolimit = ViewBindings.findChildViewById(rootView, id);
      if (relNolimit == null) {
        break missingId;
      }

      id = R.id.rlApiLanguage;
      LinearLayout rlApiLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rlApiLanguage == null) {
        break missingId;
      }

      // No lookup for rlMain: the root is cast to LinearLayout. A root of another type throws a
      // ClassCastException here, before the remaining checks run.
      LinearLayout rlMain = (LinearLayout) rootView;

      id = R.id.tv_10000meters;
      TextView tv10000meters = ViewBindings.findChildViewById(rootView, id);
      if (tv10000meters == null) {
        break missingId;
      }

      id = R.id.tv_1000meters;
      TextView tv1000meters = ViewBindings.findChildViewById(rootView, id);
      if (tv1000meters == null) {
        break missingId;
      }

      id = R.id.tv_100meters;
      TextView tv100meters = ViewBindings.findChildViewById(rootView, id);
      if (tv100meters == null) {
        break missingId;
      }

      id = R.id.tv_10meters;
      TextView tv10meters = ViewBindings.findChildViewById(rootView, id);
      if (tv10meters == null) {
        break missingId;
      }

      id = R.id.tv_250meters;
      TextView tv250meters = ViewBindings.findChildViewById(rootView, id);
      if (tv250meters == null) {
        break missingId;
      }

      id = R.id.tv_5000meters;
      TextView tv5000meters = ViewBindings.findChildViewById(rootView, id);
      if (tv5000meters == null) {
        break missingId;
      }

      id = R.id.tv_500meters;
      TextView tv500meters = ViewBindings.findChildViewById(rootView, id);
      if (tv500meters == null) {
        break missingId;
      }

      id = R.id.tv_50meters;
      TextView tv50meters = ViewBindings.findChildViewById(rootView, id);
      if (tv50meters == null) {
        break missingId;
      }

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

      id = R.id.tv_nolimit;
      TextView tvNolimit = ViewBindings.findChildViewById(rootView, id);
      if (tvNolimit == null) {
        break missingId;
      }

      id = R.id.viewPartition;
      View viewPartition = ViewBindings.findChildViewById(rootView, id);
      if (viewPartition == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null; the root is cast again for rootView, so
      // rlMain and rootView receive the same object.
      return new DailogDistanceBinding((LinearLayout) rootView, checkNolimit, checkbox10000meters,
          checkbox1000meters, checkbox100meters, checkbox10meters, checkbox250meters,
          checkbox5000meters, checkbox500meters, checkbox50meters, rel10000meters, rel1000meters,
          rel100meters, rel10meters, rel250meters, rel5000meters, rel500meters, rel50meters,
          relNolimit, rlApiLanguage, rlMain, tv10000meters, tv1000meters, tv100meters, tv10meters,
          tv250meters, tv5000meters, tv500meters, tv50meters, tvDialogCancel, tvDialogSubmit,
          tvHeader, tvNolimit, viewPartition);
    }
    // Turns the failing numeric id into its resource name, in package:type/entry form, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers of bind or inflate never hold a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
