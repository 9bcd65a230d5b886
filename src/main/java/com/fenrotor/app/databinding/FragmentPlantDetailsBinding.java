/*
 * Binds the plant details layout's views to typed fields, so callers reach them without repeated
 * lookups. inflate builds R.layout.fragment_plant_details and passes the result to bind. bind can
 * also be used on a view that already holds that layout. bind looks up all twenty-eight required
 * ids beneath the root in alphabetical order and throws a NullPointerException naming the first
 * absent one. Otherwise it passes them all to the private constructor. Eleven fields are
 * ExpandableLayout sections; the rest are containers, text and image views, two buttons, a close
 * button and an image slider.
 */
package com.fenrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrotor.app.R;
import com.skydoves.expandablelayout.ExpandableLayout;
import com.smarteist.autoimageslider.SliderView;

/**
 * Every field is final and set once by the private constructor, so one instance stays tied to the
 * single view tree it was bound from.
 */
public final class FragmentPlantDetailsBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed through getRoot typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout additionalContainer;

  @NonNull
  public final AppCompatButton buttonSaveToGarden;

  @NonNull
  public final AppCompatButton buttonShare;

  @NonNull
  public final LinearLayout careContainer;

  @NonNull
  public final LinearLayout careDifficultContainer;

  @NonNull
  public final ImageView careDifficultImage;

  @NonNull
  public final TextView careDifficultText;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final TextView commonText;

  @NonNull
  public final TextView family;

  /**
   * First of eleven ExpandableLayout fields; each is found by its own id, so removing any one from
   * the layout makes bind throw even if the screen never shows it.
   */
  @NonNull
  public final ExpandableLayout fertilizer;

  @NonNull
  public final ExpandableLayout humidity;

  /**
   * bind only finds and stores this slider; nothing in this class configures it.
   */
  @NonNull
  public final SliderView imageSlider;

  @NonNull
  public final ExpandableLayout light;

  @NonNull
  public final ImageView locationImage;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView overview;

  @NonNull
  public final LinearLayout overviewContainer;

  @NonNull
  public final ExpandableLayout pests;

  @NonNull
  public final LinearLayout poisonousContainer;

  @NonNull
  public final ExpandableLayout potting;

  @NonNull
  public final ExpandableLayout propagation;

  @NonNull
  public final ExpandableLayout pruning;

  @NonNull
  public final ExpandableLayout soil;

  @NonNull
  public final ExpandableLayout sunlight;

  @NonNull
  public final ExpandableLayout toxicity;

  @NonNull
  public final ExpandableLayout water;

  /**
   * Private, so instances come only from bind after all twenty-eight lookups succeed; arguments
   * are stored in the order bind passes them, with no checks of their own.
   */
  private FragmentPlantDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout additionalContainer, @NonNull AppCompatButton buttonSaveToGarden,
      @NonNull AppCompatButton buttonShare, @NonNull LinearLayout careContainer,
      @NonNull LinearLayout careDifficultContainer, @NonNull ImageView careDifficultImage,
      @NonNull TextView careDifficultText, @NonNull ImageButton close, @NonNull TextView commonText,
      @NonNull TextView family, @NonNull ExpandableLayout fertilizer,
      @NonNull ExpandableLayout humidity, @NonNull SliderView imageSlider,
      @NonNull ExpandableLayout light, @NonNull ImageView locationImage,
      @NonNull TextView locationText, @NonNull TextView name, @NonNull TextView overview,
      @NonNull LinearLayout overviewContainer, @NonNull ExpandableLayout pests,
      @NonNull LinearLayout poisonousContainer, @NonNull ExpandableLayout potting,
      @NonNull ExpandableLayout propagation, @NonNull ExpandableLayout pruning,
      @NonNull ExpandableLayout soil, @NonNull ExpandableLayout sunlight,
      @NonNull ExpandableLayout toxicity, @NonNull ExpandableLayout water) {
    this.rootView = rootView;
    this.additionalContainer = additionalContainer;
    this.buttonSaveToGarden = buttonSaveToGarden;
    this.buttonShare = buttonShare;
    this.careContainer = careContainer;
    this.careDifficultContainer = careDifficultContainer;
    this.careDifficultImage = careDifficultImage;
    this.careDifficultText = careDifficultText;
    this.close = close;
    this.commonText = commonText;
    this.family = family;
    this.fertilizer = fertilizer;
    this.humidity = humidity;
    this.imageSlider = imageSlider;
    this.light = light;
    this.locationImage = locationImage;
    this.locationText = locationText;
    this.name = name;
    this.overview = overview;
    this.overviewContainer = overviewContainer;
    this.pests = pests;
    this.poisonousContainer = poisonousContainer;
    this.potting = potting;
    this.propagation = propagation;
    this.pruning = pruning;
    this.soil = soil;
    this.sunlight = sunlight;
    this.toxicity = toxicity;
    this.water = water;
  }

  /**
   * Returns the exact view bind received, which is the inflated layout's top view when the binding
   * was built through inflate.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false); with no parent, the root gets no layout params
   * from one and stays detached.
   */
  @NonNull
  public static FragmentPlantDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlantDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment forced off so the returned view is the layout root rather than the
    // parent, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_plant_details, parent, false);
    // Attaching is done by hand here; passing true with a null parent throws NullPointerException
    // on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run after any addView, so a layout missing a required id throws here with the
    // root possibly already attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPlantDetailsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // All lookups share this labelled block, whose last statement returns; the code after it runs
    // only when a lookup breaks out.
    missingId: {
      // The fixed lookup order decides which id is reported: if both additional_container and
      // water are absent, the message names additional_container, since it is checked first.
      id = R.id.additional_container;
      LinearLayout additionalContainer = ViewBindings.findChildViewById(rootView, id);
      if (additionalContainer == null) {
        break missingId;
      }

      id = R.id.button_save_to_garden;
      AppCompatButton buttonSaveToGarden = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveToGarden == null) {
        break missingId;
      }

      id = R.id.button_share;
      AppCompatButton buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.care_container;
      LinearLayout careContainer = ViewBindings.findChildViewById(rootView, id);
      if (careContainer == null) {
        break missingId;
      }

      id = R.id.care_difficult_container;
      LinearLayout careDifficultContainer = ViewBindings.findChildViewById(rootView, id);
      if (careDifficultContainer == null) {
        break missingId;
      }

      id = R.id.care_difficult_image;
      ImageView careDifficultImage = ViewBindings.findChildViewById(rootView, id);
      if (careDifficultImage == null) {
        break missingId;
      }

      id = R.id.care_difficult_text;
      TextView careDifficultText = ViewBindings.findChildViewById(rootView, id);
      if (careDifficultText == null) {
        break missingId;
      }

      id = R.id.close;
      // Typed as ImageButton, so the layout's close view must be an ImageButton or subclass, or
      // this assignment throws ClassCastException.
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.common_text;
      TextView commonText = ViewBindings.findChildViewById(rootView, id);
      if (commonText == null) {
        break missingId;
      }

      id = R.id.family;
      TextView family = ViewBindings.findChildViewById(rootView, id);
      if (family == null) {
        break missingId;
      }

      // Each ExpandableLayout lookup is checked like any other view; an id present under a
      // different view type fails with ClassCastException on assignment rather than with the
      // missing-view message.
      id = R.id.fertilizer;
      ExpandableLayout fertilizer = ViewBindings.findChildViewById(rootView, id);
      if (fertilizer == null) {
        break missingId;
      }

      id = R.id.humidity;
      ExpandableLayout humidity = ViewBindings.findChildViewById(rootView, id);
      if (humidity == null) {
        break missingId;
      }

      id = R.id.image_slider;
      // The slider must be a SliderView or subclass, because the generic lookup is cast to the
      // declared type on assignment.
      SliderView imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.light;
      ExpandableLayout light = ViewBindings.findChildViewById(rootView, id);
      if (light == null) {
        break missingId;
      }

      id = R.id.location_image;
      ImageView locationImage = ViewBindings.findChildViewById(rootView, id);
      if (locationImage == null) {
        break missingId;
      }

      id = R.id.location_text;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.overview;
      TextView overview = ViewBindings.findChildViewById(rootView, id);
      if (overview == null) {
        break missingId;
      }

      id = R.id.overview_container;
      LinearLayout overviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (overviewContainer == null) {
        break missingId;
      }

      id = R.id.pests;
      ExpandableLayout pests = ViewBindings.findChildViewById(rootView, id);
      if (pests == null) {
        break missingId;
      }

      id = R.id.poisonous_container;
      LinearLayout poisonousContainer = ViewBindings.findChildViewById(rootView, id);
      if (poisonousContainer == null) {
        break missingId;
      }

      id = R.id.potting;
      ExpandableLayout potting = ViewBindings.findChildViewById(rootView, id);
      if (potting == null) {
        break missingId;
      }

      id = R.id.propagation;
      ExpandableLayout propagation = ViewBindings.findChildViewById(rootView, id);
      if (propagation == null) {
        break missingId;
      }

      id = R.id.pruning;
      ExpandableLayout pruning = ViewBindings.findChildViewById(rootView, id);
      if (pruning == null) {
        break missingId;
      }

      id = R.id.soil;
      ExpandableLayout soil = ViewBindings.findChildViewById(rootView, id);
      if (soil == null) {
        break missingId;
      }

      id = R.id.sunlight;
      ExpandableLayout sunlight = ViewBindings.findChildViewById(rootView, id);
      if (sunlight == null) {
        break missingId;
      }

      id = R.id.toxicity;
      ExpandableLayout toxicity = ViewBindings.findChildViewById(rootView, id);
      if (toxicity == null) {
        break missingId;
      }

      id = R.id.water;
      ExpandableLayout water = ViewBindings.findChildViewById(rootView, id);
      if (water == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a FrameLayout; another root type throws
      // ClassCastException after every child lookup has passed.
      return new FragmentPlantDetailsBinding((FrameLayout) rootView, additionalContainer,
          buttonSaveToGarden, buttonShare, careContainer, careDifficultContainer, careDifficultImage,
          careDifficultText, close, commonText, family, fertilizer, humidity, imageSlider, light,
          locationImage, locationText, name, overview, overviewContainer, pests,
          poisonousContainer, potting, propagation, pruning, soil, sunlight, toxicity, water);
    }
    // Reached only through a break, with id holding the lookup that failed; getResourceName
    // returns a package:type/entry name, so a missing water section produces a message ending in
    // id/water.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
