/*
 * Wraps bottomsheet_leave_chat and its two buttons, leave and stay, together with the root
 * LinearLayout. Both inflate overloads end in bind, which finds leave_button and then stay_button
 * under the root. It throws with the first missing ID's resource name, so a binding never holds a
 * null view.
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
 * Binds bottomsheet_leave_chat, with a field for each view that the code reads.
 */
public final class BottomsheetLeaveChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton leaveButton;

  @NonNull
  public final AppCompatButton stayButton;

  private BottomsheetLeaveChatBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton leaveButton, @NonNull AppCompatButton stayButton) {
    this.rootView = rootView;
    this.leaveButton = leaveButton;
    this.stayButton = stayButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetLeaveChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetLeaveChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout parameters but not attached, so bind
    // receives the layout root itself.
    View root = inflater.inflate(R.layout.bottomsheet_leave_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetLeaveChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.leave_button;
      // findChildViewById searches the root's descendants, so the button may sit at any depth
      // below the root.
      AppCompatButton leaveButton = ViewBindings.findChildViewById(rootView, id);
      if (leaveButton == null) {
        break missingId;
      }

      id = R.id.stay_button;
      AppCompatButton stayButton = ViewBindings.findChildViewById(rootView, id);
      if (stayButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new BottomsheetLeaveChatBinding((LinearLayout) rootView, leaveButton, stayButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
