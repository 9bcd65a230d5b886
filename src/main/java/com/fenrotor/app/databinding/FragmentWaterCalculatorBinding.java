/*
 * Inflates the fragment_water_calculator layout or wraps an existing root, and keeps typed
 * references to a close ImageButton, an options container, three ExpandableLayouts named humidity,
 * temperature and pot, and a calculate button. The inflate overloads lead into bind, which checks
 * each of these six ids in turn inside a labeled block and returns a binding only when none is
 * absent. An absent view ends the search and is named in a NullPointerException.
 */
package com.fenrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skydoves.expandablelayout.ExpandableLayout;

import com.fenrotor.app.R;

/**
 * Binds fragment_water_calculator, with a field for each view that the code reads.
 */
public final class FragmentWaterCalculatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageButton; bind assigns the found view to this type, so a close view of another
   * type in the layout would fail with ClassCastException.
   */
  @NonNull
  public final ImageButton close;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final ExpandableLayout humidity;

  @NonNull
  public final ExpandableLayout temperature;

  @NonNull
  public final ExpandableLayout pot;

  @NonNull
  public final AppCompatButton calculateButton;

  private FragmentWaterCalculatorBinding(@NonNull LinearLayout rootView, @NonNull ImageButton close, @NonNull LinearLayout optionsContainer, @NonNull ExpandableLayout humidity, @NonNull ExpandableLayout temperature, @NonNull ExpandableLayout pot, @NonNull AppCompatButton calculateButton) {
    this.rootView = rootView;
    this.close = close;
    this.optionsContainer = optionsContainer;
    this.humidity = humidity;
    this.temperature = temperature;
    this.pot = pot;
    this.calculateButton = calculateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaterCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaterCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_water_calculator, parent, false);
    // When true, parent must be non-null; the one-argument inflate passes false, so it never
    // reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaterCalculatorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow close, options_container, humidity, temperature, pot, calculate_button; if
    // only temperature is absent, the break comes with id equal to R.id.temperature and pot and
    // calculate_button are never searched.
    missingId: {
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.options_container;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.humidity;
      ExpandableLayout humidity = ViewBindings.findChildViewById(rootView, id);
      if (humidity == null) {
        break missingId;
      }

      id = R.id.temperature;
      ExpandableLayout temperature = ViewBindings.findChildViewById(rootView, id);
      if (temperature == null) {
        break missingId;
      }

      id = R.id.pot;
      ExpandableLayout pot = ViewBindings.findChildViewById(rootView, id);
      if (pot == null) {
        break missingId;
      }

      id = R.id.calculate_button;
      AppCompatButton calculateButton = ViewBindings.findChildViewById(rootView, id);
      if (calculateButton == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root cast needs a LinearLayout.
      return new FragmentWaterCalculatorBinding((LinearLayout) rootView, close, optionsContainer, humidity, temperature, pot, calculateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
