/*
 * Holds the views of the item_reminder_option layout: two ImageViews and a TextView under a
 * LinearLayout root. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up each child by id and builds the binding only when all three are found; otherwise it
 * throws an exception naming the first id it could not find. The fields are final and set once in
 * the private constructor, so a binding stays tied to one inflated tree.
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
 * Binds item_reminder_option, with a field for each view that the code reads.
 */
public final class ItemReminderOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private ItemReminderOptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView check, @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.check = check;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReminderOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReminderOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because the view is added separately in the
    // branch below; attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.item_reminder_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReminderOptionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the shared throw, with id still
    // holding the id that failed. Lookups run in the order check, image, title, so only the first
    // missing view is reported.
    missingId: {
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a root of another type throws ClassCastException here.
      return new ItemReminderOptionBinding((LinearLayout) rootView, check, image, title);
    }
    // getResourceName turns the numeric id into its resource name, so the message says which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
