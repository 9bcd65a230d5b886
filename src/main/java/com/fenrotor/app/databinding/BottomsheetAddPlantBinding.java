/*
 * Wraps the bottomsheet_add_plant layout, exposing its scan and search text views beside the root
 * LinearLayout. The one-argument inflate builds the tree with no parent, and the three-argument
 * form may attach it. Both finish in bind, which looks up scan and then search and throws on the
 * first view that is absent.
 */
package com.fenrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrotor.app.R;

/**
 * Binds bottomsheet_add_plant, with a field for each view that the code reads.
 */
public final class BottomsheetAddPlantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView scan;

  @NonNull
  public final TextView search;

  private BottomsheetAddPlantBinding(@NonNull LinearLayout rootView, @NonNull TextView scan, @NonNull TextView search) {
    this.rootView = rootView;
    this.scan = scan;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetAddPlantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetAddPlantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottomsheet_add_plant, parent, false);
    // Passing true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetAddPlantBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scan;
      TextView scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      id = R.id.search;
      TextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast assumes the root is a LinearLayout.
      return new BottomsheetAddPlantBinding((LinearLayout) rootView, scan, search);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
