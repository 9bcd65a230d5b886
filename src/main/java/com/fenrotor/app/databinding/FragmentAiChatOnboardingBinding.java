/*
 * Binds the AI chat onboarding layout, exposing only its text input. bind checks that one id under
 * the LinearLayout root and throws naming it if absent.
 */
package com.fenrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrotor.app.R;

/**
 * Binds fragment_ai_chat_onboarding, with a field for each view that the code reads.
 */
public final class FragmentAiChatOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText searchEditText;

  private FragmentAiChatOnboardingBinding(@NonNull LinearLayout rootView, @NonNull EditText searchEditText) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiChatOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout root's layout_ attributes do not take effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiChatOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand after inflating, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ai_chat_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiChatOnboardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the message after the block can only ever name search_edit_text.
      id = R.id.search_edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; the constructor is reached only once the
      // input was found.
      return new FragmentAiChatOnboardingBinding((LinearLayout) rootView, searchEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
