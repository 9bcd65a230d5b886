/*
 * Inflates the item_ai_chat_message_user layout or wraps an existing root and exposes its message
 * TextView and avatar ImageView. bind looks up message_text, then avatar, and returns a binding
 * only when both are present; the first absent id is named in a NullPointerException.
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
 * Binds item_ai_chat_message_user, with a field for each view that the code reads.
 */
public final class ItemAiChatMessageUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageView avatar;

  private ItemAiChatMessageUserBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText, @NonNull ImageView avatar) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatMessageUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root is created without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatMessageUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_chat_message_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiChatMessageUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // With message_text found and avatar absent, id is R.id.avatar at the break, so the message
      // names avatar; with both absent only message_text is named.
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout root is a LinearLayout.
      return new ItemAiChatMessageUserBinding((LinearLayout) rootView, messageText, avatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
