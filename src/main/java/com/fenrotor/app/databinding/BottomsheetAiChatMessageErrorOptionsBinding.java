/*
 * Wraps bottomsheet_ai_chat_message_error_options, holding its resend and delete text views with
 * the root LinearLayout so that callers reach them without searching the tree again. inflate
 * creates the layout and may attach it to a parent. bind resolves the two views and throws if
 * either is missing.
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

import com.fenrotor.app.R;

/**
 * Binds bottomsheet_ai_chat_message_error_options, with a field for each view that the code reads.
 */
public final class BottomsheetAiChatMessageErrorOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once in the constructor from bind's lookup and never null afterwards.
   */
  @NonNull
  public final TextView resend;

  @NonNull
  public final TextView delete;

  /**
   * Private, so instances exist only through bind, which has already checked every view.
   */
  private BottomsheetAiChatMessageErrorOptionsBinding(@NonNull LinearLayout rootView, @NonNull TextView resend, @NonNull TextView delete) {
    this.rootView = rootView;
    this.resend = resend;
    this.delete = delete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetAiChatMessageErrorOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetAiChatMessageErrorOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; the flag only decides whether this method adds the root to
    // parent itself.
    View root = inflater.inflate(R.layout.bottomsheet_ai_chat_message_error_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetAiChatMessageErrorOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Checks resend before delete, and the first absent view is reported by its resource name.
    missingId: {
      id = R.id.resend;
      TextView resend = ViewBindings.findChildViewById(rootView, id);
      if (resend == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      return new BottomsheetAiChatMessageErrorOptionsBinding((LinearLayout) rootView, resend, delete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
