/*
 * Wraps an inflated item_my_reminder tree with typed references to its divider, image, menu, name
 * and an ExpandableLayout of reminders. Both inflate overloads end in bind, which finds the five
 * children in that order and throws for the first missing one.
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

import com.skydoves.expandablelayout.ExpandableLayout;

import com.fenrotor.app.R;

/**
 * Binds item_my_reminder, with a field for each view that the code reads.
 */
public final class ItemMyReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any kind of view with this id passes the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final TextView name;

  /**
   * ExpandableLayout comes from the imported expandablelayout library; this class only exposes it
   * and does not expand or collapse it.
   */
  @NonNull
  public final ExpandableLayout reminders;

  private ItemMyReminderBinding(@NonNull LinearLayout rootView, @NonNull View divider, @NonNull ImageView image, @NonNull ImageView menu, @NonNull TextView name, @NonNull ExpandableLayout reminders) {
    this.rootView = rootView;
    this.divider = divider;
    this.image = image;
    this.menu = menu;
    this.name = name;
    this.reminders = reminders;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; addView attaches the root just when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_my_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyReminderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so a break carries the missing id out; with divider, image and
    // menu found but name absent, the message names R.id.name and reminders is not searched.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = R.id.reminders;
      ExpandableLayout reminders = ViewBindings.findChildViewById(rootView, id);
      if (reminders == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemMyReminderBinding((LinearLayout) rootView, divider, image, menu, name, reminders);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
