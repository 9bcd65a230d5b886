/*
 * Binds the item_water_calculator_wheel layout, a LinearLayout holding a single HumidityPicker
 * from an external library. inflate hands the new root to bind, which requires the picker to be
 * present under the picker ID. It returns a holder whose picker field gives direct typed access.
 */
package com.fenrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrarel.datepicker.view.humidity.HumidityPicker;
import com.fenrotor.app.R;

public final class ItemWaterCalculatorWheelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field type is the library's HumidityPicker, so the layout must place that class or a
   * subclass under this ID.
   */
  @NonNull
  public final HumidityPicker picker;

  private ItemWaterCalculatorWheelBinding(@NonNull LinearLayout rootView,
      @NonNull HumidityPicker picker) {
    this.rootView = rootView;
    this.picker = picker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWaterCalculatorWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWaterCalculatorWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_water_calculator_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWaterCalculatorWheelBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.picker;
      HumidityPicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      // Only reached when the picker exists; the root cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new ItemWaterCalculatorWheelBinding((LinearLayout) rootView, picker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
