/*
 * Abstract base that exposes the toolbar and the cancel, heading and save TextViews of the
 * toolbar_recording_details layout, with factories that inflate that layout or wrap a view already
 * inflated from it. Every factory ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.toolbar_recording_details, and that call supplies the concrete subclass. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overload that takes one.
 */
package com.brilebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilebex.R;

public abstract class ToolbarRecordingDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbarSaveRecording;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView tvSave;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding. The four views are stored in parameter
   * order: toolbar, cancel, heading, save.
   */
  protected ToolbarRecordingDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar toolbarSaveRecording, TextView tvCancel, TextView tvHeading,
      TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarSaveRecording = toolbarSaveRecording;
    this.tvCancel = tvCancel;
    this.tvHeading = tvHeading;
    this.tvSave = tvSave;
  }

  @NonNull
  public static ToolbarRecordingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarRecordingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding is built, so it must stay
    // R.layout.toolbar_recording_details.
    return ViewDataBinding.<ToolbarRecordingDetailsBinding>inflateInternal(inflater, R.layout.toolbar_recording_details, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarRecordingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarRecordingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false return the view without attaching it anywhere.
    return ViewDataBinding.<ToolbarRecordingDetailsBinding>inflateInternal(inflater, R.layout.toolbar_recording_details, null, false, component);
  }

  public static ToolbarRecordingDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarRecordingDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to have been inflated from toolbar_recording_details.
    return (ToolbarRecordingDetailsBinding)bind(component, view, R.layout.toolbar_recording_details);
  }
}
