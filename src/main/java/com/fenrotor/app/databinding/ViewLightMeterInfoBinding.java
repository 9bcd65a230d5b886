/*
 * Binds the view_light_meter_info layout, a FrameLayout with an ImageButton and an ImageView.
 * Creation runs inflate, then bind, which requires both children and fails on the first one that
 * is absent. The fields stay fixed for the holder's life.
 */
package com.fenrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrotor.app.R;

public final class ViewLightMeterInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as ImageButton, so a plain ImageView under the close ID would make bind throw
   * ClassCastException.
   */
  @NonNull
  public final ImageButton close;

  @NonNull
  public final ImageView info;

  private ViewLightMeterInfoBinding(@NonNull FrameLayout rootView, @NonNull ImageButton close,
      @NonNull ImageView info) {
    this.rootView = rootView;
    this.close = close;
    this.info = info;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLightMeterInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLightMeterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_light_meter_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLightMeterInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.close;
      // Looked up first, so if close is missing the exception names close even when info is also
      // missing.
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // The FrameLayout cast matches the root type that getRoot returns; a root of any other type
      // throws ClassCastException here.
      return new ViewLightMeterInfoBinding((FrameLayout) rootView, close, info);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
