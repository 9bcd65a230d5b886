/*
 * Builds and holds the light meter screen's views. bind finds two image buttons, a nested info
 * view, a camera PreviewView, two text views and a progress bar, and stores each in a final field.
 * The info view is found as a plain View and wrapped by ViewLightMeterInfoBinding.bind, so this
 * binding carries a second one for that sub-tree. inflate creates the tree from
 * R.layout.fragment_light_meter and delegates to bind. The first missing view stops construction
 * with a NullPointerException that names its id.
 */
package com.fenrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrotor.app.R;

/**
 * Binds fragment_light_meter, with a field for each view that the code reads.
 */
public final class FragmentLightMeterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final ImageButton info;

  /**
   * Nested binding for the info sub-layout; its own views are reached through this object.
   */
  @NonNull
  public final ViewLightMeterInfoBinding infoView;

  /**
   * CameraX preview surface; it is only located here, and binding a camera use case to it is left
   * to the caller.
   */
  @NonNull
  public final PreviewView preview;

  @NonNull
  public final TextView illuminanceValue;

  @NonNull
  public final TextView levelValue;

  @NonNull
  public final ProgressBar progress;

  private FragmentLightMeterBinding(@NonNull LinearLayout rootView, @NonNull ImageButton close, @NonNull ImageButton info, @NonNull ViewLightMeterInfoBinding infoView, @NonNull PreviewView preview, @NonNull TextView illuminanceValue, @NonNull TextView levelValue, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.close = close;
    this.info = info;
    this.infoView = infoView;
    this.preview = preview;
    this.illuminanceValue = illuminanceValue;
    this.levelValue = levelValue;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLightMeterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLightMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_light_meter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLightMeterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.info;
      ImageButton info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.info_view;
      // Found as a plain View because it is handed to the nested binding rather than stored.
      View infoViewView = ViewBindings.findChildViewById(rootView, id);
      if (infoViewView == null) {
        break missingId;
      }
      // The nested bind checks the info layout's own children and throws its own error if one of
      // them is missing.
      ViewLightMeterInfoBinding infoView = ViewLightMeterInfoBinding.bind(infoViewView);

      id = R.id.preview;
      PreviewView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.illuminance_value;
      TextView illuminanceValue = ViewBindings.findChildViewById(rootView, id);
      if (illuminanceValue == null) {
        break missingId;
      }

      id = R.id.level_value;
      TextView levelValue = ViewBindings.findChildViewById(rootView, id);
      if (levelValue == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new FragmentLightMeterBinding((LinearLayout) rootView, close, info, infoView, preview, illuminanceValue, levelValue, progress);
    }
    // Reports the first missing view in lookup order, for example com.fenrotor.app:id/info when
    // the close button is present but the info button is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
