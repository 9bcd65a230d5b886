/*
 * Binds the view_scan_hints layout, a ConstraintLayout holding a title, a description, an image
 * and a start button. bind looks these up in a fixed order and fails on the first one that is
 * absent, naming it. Only when all four exist does the private constructor build the holder, which
 * exposes each view as a public final field.
 */
package com.fenrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrotor.app.R;

public final class ViewScanHintsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView good;

  /**
   * The view under start must be an AppCompatButton or a subclass, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatButton start;

  @NonNull
  public final TextView title;

  private ViewScanHintsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView description,
      @NonNull ImageView good, @NonNull AppCompatButton start, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.good = good;
    this.start = start;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScanHintsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScanHintsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_scan_hints, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScanHintsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.good;
      ImageView good = ViewBindings.findChildViewById(rootView, id);
      if (good == null) {
        break missingId;
      }

      id = R.id.start;
      // Example: with description and good found but no start, the block breaks here with id set
      // to R.id.start. The message is then Missing required view with ID: followed by a name
      // ending in id/start.
      AppCompatButton start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments follow the constructor's order: description, good, start, title. Two of them are
      // TextViews, so swapping those would still compile.
      return new ViewScanHintsBinding((ConstraintLayout) rootView, description, good, start,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
