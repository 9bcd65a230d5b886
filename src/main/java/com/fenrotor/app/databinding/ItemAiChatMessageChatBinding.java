/*
 * Inflates the item_ai_chat_message_chat layout or wraps an existing root, and keeps references to
 * six child views: an error icon, a FadeInTextView message, a LoadingView, a buttons container and
 * two ImageButtons named refresh and copy. All paths reach bind, which resolves the ids in that
 * order and constructs the binding only when each is found. The first unresolved id is turned into
 * its resource name and thrown inside a NullPointerException, so partly bound instances cannot be
 * returned.
 */
package com.fenrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrotor.app.utils.FadeInTextView;
import com.fenrotor.app.utils.LoadingView;

import com.fenrotor.app.R;

/**
 * Binds item_ai_chat_message_chat, with a field for each view that the code reads.
 */
public final class ItemAiChatMessageChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final FadeInTextView messageText;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final ImageButton refreshButton;

  @NonNull
  public final ImageButton copyButton;

  /**
   * Private; bind is the only caller, so each field is known to be non-null when an instance
   * exists.
   */
  private ItemAiChatMessageChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView errorIcon, @NonNull FadeInTextView messageText, @NonNull LoadingView loading, @NonNull LinearLayout buttonsContainer, @NonNull ImageButton refreshButton, @NonNull ImageButton copyButton) {
    this.rootView = rootView;
    this.errorIcon = errorIcon;
    this.messageText = messageText;
    this.loading = loading;
    this.buttonsContainer = buttonsContainer;
    this.refreshButton = refreshButton;
    this.copyButton = copyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatMessageChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatMessageChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true the root is added below and a null
    // parent then throws.
    View root = inflater.inflate(R.layout.item_ai_chat_message_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiChatMessageChatBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break at, for example, the loading lookup leaves id
    // equal to R.id.loading for the message; buttons_container, refresh_button and copy_button are
    // then not searched.
    missingId: {
      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.message_text;
      FadeInTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      ImageButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.copy_button;
      ImageButton copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new ItemAiChatMessageChatBinding((LinearLayout) rootView, errorIcon, messageText, loading, buttonsContainer, refreshButton, copyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
