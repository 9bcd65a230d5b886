/*
 * Wraps an inflated item_my_plant tree with typed references to five children: category, image,
 * menu, name and otherName. inflate builds the views and passes the root to bind, which finds the
 * children in that order and throws for the first one that is missing.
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
 * Binds item_my_plant, with a field for each view that the code reads.
 */
public final class ItemMyPlantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView category;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView otherName;

  /**
   * Private, so a binding is built only by bind with every child already found.
   */
  private ItemMyPlantBinding(@NonNull LinearLayout rootView, @NonNull TextView category, @NonNull ImageView image, @NonNull ImageView menu, @NonNull TextView name, @NonNull TextView otherName) {
    this.rootView = rootView;
    this.category = category;
    this.image = image;
    this.menu = menu;
    this.name = name;
    this.otherName = otherName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPlantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPlantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params; it is attached by addView only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_my_plant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPlantBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in order, each setting id first; if category and image are found but menu
    // is not, the break leaves id at R.id.menu and name and other_name are never searched.
    missingId: {
      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.other_name;
      TextView otherName = ViewBindings.findChildViewById(rootView, id);
      if (otherName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemMyPlantBinding((LinearLayout) rootView, category, image, menu, name, otherName);
    }
    // Only a break reaches here, and getResourceName turns the saved id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
