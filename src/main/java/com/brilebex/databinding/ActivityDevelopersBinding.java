/*
 * Finds the views of the activity_developers layout by id and keeps them in final fields, with no
 * bound expressions or dirty tracking. inflate creates the tree and hands it to bind. bind looks
 * up each required child in a fixed order and either builds the instance or throws for the first
 * one absent. The toolbar child is wrapped in its own ToolbarDefaultBinding, so its views are
 * reached through that nested binding.
 */
package com.brilebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilebex.R;

public final class ActivityDevelopersBinding implements ViewBinding {
  /**
   * The inflated root; bind casts the passed view to LinearLayout, so any other root type fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView beaconsRecyclerView;

  @NonNull
  public final ProgressBar scanningProgressBar;

  @NonNull
  public final TextView scanningText;

  @NonNull
  public final TableLayout tableHeadingLayout;

  /**
   * Nested binding for the included toolbar, not the toolbar view itself.
   */
  @NonNull
  public final ToolbarDefaultBinding toolbar;

  private ActivityDevelopersBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView beaconsRecyclerView, @NonNull ProgressBar scanningProgressBar,
      @NonNull TextView scanningText, @NonNull TableLayout tableHeadingLayout,
      @NonNull ToolbarDefaultBinding toolbar) {
    this.rootView = rootView;
    this.beaconsRecyclerView = beaconsRecyclerView;
    this.scanningProgressBar = scanningProgressBar;
    this.scanningText = scanningText;
    this.tableHeadingLayout = tableHeadingLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevelopersBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the tree stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevelopersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attaching, so layout params come from parent while the
    // add happens below; with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_developers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevelopersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.beaconsRecyclerView;
      // ViewBindings.findChildViewById searches the descendants of rootView; a null result means
      // the id is absent from the tree.
      RecyclerView beaconsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (beaconsRecyclerView == null) {
        break missingId;
      }

      id = R.id.scanningProgressBar;
      ProgressBar scanningProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (scanningProgressBar == null) {
        break missingId;
      }

      id = R.id.scanningText;
      TextView scanningText = ViewBindings.findChildViewById(rootView, id);
      if (scanningText == null) {
        break missingId;
      }

      id = R.id.tableHeadingLayout;
      TableLayout tableHeadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableHeadingLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The found toolbar view is wrapped in its own binding before the outer binding is built.
      ToolbarDefaultBinding binding_toolbar = ToolbarDefaultBinding.bind(toolbar);

      return new ActivityDevelopersBinding((LinearLayout) rootView, beaconsRecyclerView,
          scanningProgressBar, scanningText, tableHeadingLayout, binding_toolbar);
    }
    // Turns the numeric id into its full resource name, of the form <package>:id/scanningText when
    // the text view is missing, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException carrying that name rather than a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
