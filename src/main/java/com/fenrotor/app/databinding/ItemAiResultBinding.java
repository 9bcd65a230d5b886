/*
 * Inflates the item_ai_result layout or wraps an existing root, holding its name TextView and an
 * image_slider SliderView from the autoimageslider library. bind resolves name before
 * image_slider; if either is absent it throws a NullPointerException naming the first absent id
 * rather than returning a binding with a null field.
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

import com.smarteist.autoimageslider.SliderView;

import com.fenrotor.app.R;

/**
 * Binds item_ai_result, with a field for each view that the code reads.
 */
public final class ItemAiResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  /**
   * Typed as SliderView; a view of another type under that id fails the assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final SliderView imageSlider;

  private ItemAiResultBinding(@NonNull LinearLayout rootView, @NonNull TextView name, @NonNull SliderView imageSlider) {
    this.rootView = rootView;
    this.name = name;
    this.imageSlider = imageSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; a true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_ai_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only when name was found; a failure here leaves id at R.id.image_slider for the
      // message.
      id = R.id.image_slider;
      SliderView imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      return new ItemAiResultBinding((LinearLayout) rootView, name, imageSlider);
    }
    // getResourceName gives the package:id/name form of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
