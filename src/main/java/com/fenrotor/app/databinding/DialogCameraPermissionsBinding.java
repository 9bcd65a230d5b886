/*
 * Gives typed access to the camera permission dialog layout: its text, a close image and a
 * settings button under a LinearLayout root. The inflate overloads build the view tree and pass it
 * to bind, which either returns the binding or throws on the first required view it does not find.
 */
package com.fenrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrotor.app.R;

/**
 * Binds dialog_camera_permissions, with a field for each view that the code reads.
 */
public final class DialogCameraPermissionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView close;

  @NonNull
  public final AppCompatButton openSettings;

  /**
   * Only bind calls this, and only with references it already confirmed are non-null.
   */
  private DialogCameraPermissionsBinding(@NonNull LinearLayout rootView, @NonNull TextView text, @NonNull ImageView close, @NonNull AppCompatButton openSettings) {
    this.rootView = rootView;
    this.text = text;
    this.close = close;
    this.openSettings = openSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCameraPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the returned root is detached and parent may be null; with true,
   * parent must be non-null because addView is called on it.
   */
  @NonNull
  public static DialogCameraPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_camera_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCameraPermissionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text;
      // findChildViewById searches the root's descendants rather than the root itself, so an id
      // placed on the root element would not satisfy any of these lookups.
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.open_settings;
      AppCompatButton openSettings = ViewBindings.findChildViewById(rootView, id);
      if (openSettings == null) {
        break missingId;
      }

      return new DialogCameraPermissionsBinding((LinearLayout) rootView, text, close, openSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
