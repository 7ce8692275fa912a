/*
 * Exposes the views of the activity_recording_details layout as typed final fields. These are a
 * delete button, a file name editor with its frame and clear button, heading and location text
 * views, play and replace controls, and the included toolbar as its own nested binding. The static
 * inflate overloads inflate the layout, and the bind overloads wrap a view that already holds it.
 * Both route through the ViewDataBinding helpers with R.layout.activity_recording_details. The
 * overloads without a component supply DataBindingUtil's default component. The concrete subclass
 * fills every field, including the nested toolbar binding, through the protected constructor.
 */
package com.brilebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilebex.R;

public abstract class ActivityRecordingDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Button bDelete;

  @NonNull
  public final EditText etFileName;

  @NonNull
  public final FrameLayout flFileName;

  /**
   * Sits in the same layout as etFileName and flFileName; only the view is exposed here, and no
   * click handling is set in this class.
   */
  @NonNull
  public final ImageButton ivDeleteFileNameText;

  /**
   * Root of the layout, taken from slot 0 by the subclass.
   */
  @NonNull
  public final RelativeLayout relContainer;

  /**
   * A binding object rather than a view: the toolbar layout is included, so its own views are
   * reached through this field's fields.
   */
  @NonNull
  public final ToolbarRecordingDetailsBinding toolbar;

  @NonNull
  public final TextView tvDescriptionHeading;

  @NonNull
  public final TextView tvLocationHeading;

  @NonNull
  public final TextView tvLocationName;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvRecordingHeading;

  @NonNull
  public final TextView tvReplace;

  /**
   * Typed only as View, like vPlay below, so callers get no widget-specific methods.
   */
  @NonNull
  public final View vMainToolbar;

  @NonNull
  public final View vPlay;

  /**
   * The fourteen views arrive in this order from the subclass's casts. Several parameters share
   * the type TextView or View, so reordering would still compile but swap views.
   */
  protected ActivityRecordingDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button bDelete, EditText etFileName, FrameLayout flFileName,
      ImageButton ivDeleteFileNameText, RelativeLayout relContainer,
      ToolbarRecordingDetailsBinding toolbar, TextView tvDescriptionHeading,
      TextView tvLocationHeading, TextView tvLocationName, TextView tvPlay,
      TextView tvRecordingHeading, TextView tvReplace, View vMainToolbar, View vPlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bDelete = bDelete;
    this.etFileName = etFileName;
    this.flFileName = flFileName;
    this.ivDeleteFileNameText = ivDeleteFileNameText;
    this.relContainer = relContainer;
    this.toolbar = toolbar;
    this.tvDescriptionHeading = tvDescriptionHeading;
    this.tvLocationHeading = tvLocationHeading;
    this.tvLocationName = tvLocationName;
    this.tvPlay = tvPlay;
    this.tvRecordingHeading = tvRecordingHeading;
    this.tvReplace = tvReplace;
    this.vMainToolbar = vMainToolbar;
    this.vPlay = vPlay;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the view is not added to
   * it.
   */
  @NonNull
  public static ActivityRecordingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRecordingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRecordingDetailsBinding>inflateInternal(inflater, R.layout.activity_recording_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent; the overload below passes null and false.
   */
  @NonNull
  public static ActivityRecordingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRecordingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRecordingDetailsBinding>inflateInternal(inflater, R.layout.activity_recording_details, null, false, component);
  }

  /**
   * Wraps an already inflated recording details view; nothing is inflated here.
   */
  public static ActivityRecordingDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecordingDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityRecordingDetailsBinding)bind(component, view, R.layout.activity_recording_details);
  }
}
