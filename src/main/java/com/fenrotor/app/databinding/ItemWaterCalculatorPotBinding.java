/*
 * Binds the item_water_calculator_pot layout, a LinearLayout holding two buttons, a button toggle
 * group, two text labels with two text inputs, a second LinearLayout container and two plain
 * views, and exposes each as a public final field. Creation runs inflate, then bind, which fetches
 * the ten children in a fixed order and builds the holder only if all ten exist. The fields never
 * change after construction, so a holder stays tied to the one view tree it was bound to.
 */
package com.fenrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.fenrotor.app.R;

public final class ItemWaterCalculatorPotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSize;

  @NonNull
  public final MaterialButton btnVolume;

  /**
   * Typed only as View, so any view class under dummy_view binds and no narrower cast is applied.
   */
  @NonNull
  public final View dummyView;

  @NonNull
  public final View dummyView2;

  @NonNull
  public final AppCompatEditText firstEditText;

  @NonNull
  public final TextView firstText;

  /**
   * Typed as LinearLayout, so the second_container ID must belong to a LinearLayout or a subclass,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final AppCompatEditText secondEditText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final MaterialButtonToggleGroup toggleButtonGroup;

  /**
   * Private, so instances come only from bind after every lookup has succeeded, and the arguments
   * are stored unchanged.
   */
  private ItemWaterCalculatorPotBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSize, @NonNull MaterialButton btnVolume,
      @NonNull View dummyView, @NonNull View dummyView2, @NonNull AppCompatEditText firstEditText,
      @NonNull TextView firstText, @NonNull LinearLayout secondContainer,
      @NonNull AppCompatEditText secondEditText, @NonNull TextView secondText,
      @NonNull MaterialButtonToggleGroup toggleButtonGroup) {
    this.rootView = rootView;
    this.btnSize = btnSize;
    this.btnVolume = btnVolume;
    this.dummyView = dummyView;
    this.dummyView2 = dummyView2;
    this.firstEditText = firstEditText;
    this.firstText = firstText;
    this.secondContainer = secondContainer;
    this.secondEditText = secondEditText;
    this.secondText = secondText;
    this.toggleButtonGroup = toggleButtonGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWaterCalculatorPotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWaterCalculatorPotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_water_calculator_pot, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException, so callers that
    // pass true must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWaterCalculatorPotBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still set.
    // Control never falls out of the block normally, because its last statement returns.
    missingId: {
      id = R.id.btn_size;
      MaterialButton btnSize = ViewBindings.findChildViewById(rootView, id);
      if (btnSize == null) {
        break missingId;
      }

      id = R.id.btn_volume;
      // Example: if btn_size is found but btn_volume is absent, the block breaks here with id
      // equal to R.id.btn_volume. The message names that ID even when later views are also
      // missing.
      MaterialButton btnVolume = ViewBindings.findChildViewById(rootView, id);
      if (btnVolume == null) {
        break missingId;
      }

      id = R.id.dummy_view;
      View dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.dummy_view2;
      View dummyView2 = ViewBindings.findChildViewById(rootView, id);
      if (dummyView2 == null) {
        break missingId;
      }

      id = R.id.first_edit_text;
      AppCompatEditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_container;
      LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.second_edit_text;
      AppCompatEditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.toggle_button_group;
      MaterialButtonToggleGroup toggleButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonGroup == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list, and several share a type, so
      // swapping same-typed views such as firstText and secondText would still compile.
      return new ItemWaterCalculatorPotBinding((LinearLayout) rootView, btnSize, btnVolume,
          dummyView, dummyView2, firstEditText, firstText, secondContainer, secondEditText,
          secondText, toggleButtonGroup);
    }
    // getResourceName returns a name of the form package:type/entry, for example ending in
    // id/btn_volume, and throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
