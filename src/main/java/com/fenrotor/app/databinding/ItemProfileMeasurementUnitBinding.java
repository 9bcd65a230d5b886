/*
 * Wraps an inflated item_profile_measurement_unit tree with typed references to a title, a
 * description and a check image. Both inflate overloads end in bind, which finds the three
 * children in that order and throws for the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrotor.app.R;

/**
 * Binds item_profile_measurement_unit, with a field for each view that the code reads.
 */
public final class ItemProfileMeasurementUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView check;

  /**
   * Private, so instances come only from bind after all three lookups succeed.
   */
  private ItemProfileMeasurementUnitBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView description, @NonNull ImageView check) {
    this.rootView = rootView;
    this.title = title;
    this.description = description;
    this.check = check;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileMeasurementUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileMeasurementUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the root detached even with a parent, which only shapes its layout params;
    // addView attaches it on request.
    View root = inflater.inflate(R.layout.item_profile_measurement_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileMeasurementUnitBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup; with title and description present but check absent, the break
    // leaves id at R.id.check for the message below.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemProfileMeasurementUnitBinding((LinearLayout) rootView, title, description, check);
    }
    // Reached only through a break; getResourceName gives the missing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
