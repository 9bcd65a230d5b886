/*
 * Wraps an inflated item_profile_setting_selectable tree with typed references to an image, a
 * selectedOption text, a selectedOptionIndicator image and a text view. Both inflate overloads end
 * in bind, which finds the four children in that order and throws for the first one missing, so a
 * returned binding holds only non-null views.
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
 * Binds item_profile_setting_selectable, with a field for each view that the code reads.
 */
public final class ItemProfileSettingSelectableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView selectedOption;

  @NonNull
  public final ImageView selectedOptionIndicator;

  @NonNull
  public final TextView text;

  /**
   * Private, so bind is the only way to get an instance.
   */
  private ItemProfileSettingSelectableBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView selectedOption, @NonNull ImageView selectedOptionIndicator, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.selectedOption = selectedOption;
    this.selectedOptionIndicator = selectedOptionIndicator;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileSettingSelectableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileSettingSelectableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; the root joins it through addView just when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_profile_setting_selectable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileSettingSelectableBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups each set id first; if image and selected_option are found but
    // selected_option_indicator is not, the break leaves id there and text is never searched.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.selected_option;
      TextView selectedOption = ViewBindings.findChildViewById(rootView, id);
      if (selectedOption == null) {
        break missingId;
      }

      id = R.id.selected_option_indicator;
      ImageView selectedOptionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectedOptionIndicator == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemProfileSettingSelectableBinding((LinearLayout) rootView, image, selectedOption, selectedOptionIndicator, text);
    }
    // getResourceName turns the saved id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
