/*
 * Wraps bottomsheet_delete_reminder: the root LinearLayout plus the cancel and delete buttons. The
 * static inflate methods build the view tree and pass its root to bind. bind finds each button by
 * ID and either returns a ready binding or throws a NullPointerException naming the first ID it
 * could not find.
 */
package com.fenrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrotor.app.R;

/**
 * Binds bottomsheet_delete_reminder, with a field for each view that the code reads.
 */
public final class BottomsheetDeleteReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton deleteButton;

  /**
   * Only bind calls this, after both lookups have returned non-null views.
   */
  private BottomsheetDeleteReminderBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton cancelButton, @NonNull AppCompatButton deleteButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.deleteButton = deleteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetDeleteReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetDeleteReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; attachment, if requested, happens on the next
    // lines.
    View root = inflater.inflate(R.layout.bottomsheet_delete_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetDeleteReminderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cancel is looked up before delete here, so it is the one reported when both are missing.
      id = R.id.cancel_button;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      AppCompatButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      return new BottomsheetDeleteReminderBinding((LinearLayout) rootView, cancelButton, deleteButton);
    }
    // Turns the numeric ID into a readable resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
