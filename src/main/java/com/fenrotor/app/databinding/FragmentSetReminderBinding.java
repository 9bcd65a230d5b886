/*
 * Inflates the fragment_set_reminder layout or wraps an existing root, and gives typed access to
 * seven of its views: two ImageViews, two LinearLayout containers, an ExpandableLayout, a save
 * button and a title. Either inflate overload hands the root to bind, which looks each view up by
 * id in declaration order and only calls the private constructor once all seven are found. The
 * first lookup that returns null stops the search, and its id becomes part of a
 * NullPointerException message.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skydoves.expandablelayout.ExpandableLayout;

import com.fenrotor.app.R;

/**
 * Binds fragment_set_reminder, with a field for each view that the code reads.
 */
public final class FragmentSetReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final LinearLayout optionsParentContainer;

  @NonNull
  public final ExpandableLayout repeat;

  @NonNull
  public final AppCompatButton saveReminderButton;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to build an instance and every field is a view already
   * checked to be non-null.
   */
  private FragmentSetReminderBinding(@NonNull LinearLayout rootView, @NonNull ImageView close, @NonNull ImageView delete, @NonNull LinearLayout optionsContainer, @NonNull LinearLayout optionsParentContainer, @NonNull ExpandableLayout repeat, @NonNull AppCompatButton saveReminderButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.delete = delete;
    this.optionsContainer = optionsContainer;
    this.optionsParentContainer = optionsParentContainer;
    this.repeat = repeat;
    this.saveReminderButton = saveReminderButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout parameters; attaching is
    // done separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_set_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetReminderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run close, delete, options_container, options_parent_container, repeat,
    // save_reminder_button, title; with close and delete present but options_container absent, id
    // is R.id.options_container at the break and only that id is reported, even if later views are
    // also absent.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.options_container;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.options_parent_container;
      LinearLayout optionsParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsParentContainer == null) {
        break missingId;
      }

      id = R.id.repeat;
      ExpandableLayout repeat = ViewBindings.findChildViewById(rootView, id);
      if (repeat == null) {
        break missingId;
      }

      id = R.id.save_reminder_button;
      AppCompatButton saveReminderButton = ViewBindings.findChildViewById(rootView, id);
      if (saveReminderButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the layout root is not a LinearLayout.
      return new FragmentSetReminderBinding((LinearLayout) rootView, close, delete, optionsContainer, optionsParentContainer, repeat, saveReminderButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
