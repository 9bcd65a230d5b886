/*
 * Inflates the fragment_welcome layout or wraps an existing root, exposing its get-started button
 * and legal text. bind resolves button_get_started first and text_legal second; the first that is
 * absent is reported by id in a NullPointerException, so callers either get both views or no
 * binding.
 */
package com.fenrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrotor.app.R;

/**
 * Binds fragment_welcome, with a field for each view that the code reads.
 */
public final class FragmentWelcomeBinding implements ViewBinding {
  /**
   * The LinearLayout root of the layout, kept private and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonGetStarted;

  @NonNull
  public final TextView textLegal;

  private FragmentWelcomeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton buttonGetStarted, @NonNull TextView textLegal) {
    this.rootView = rootView;
    this.buttonGetStarted = buttonGetStarted;
    this.textLegal = textLegal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attachToParent is true, then added by hand, so
    // parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_get_started;
      AppCompatButton buttonGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (buttonGetStarted == null) {
        break missingId;
      }

      // If the button is found but text_legal is not, this assignment leaves id at
      // R.id.text_legal, which the message below then names.
      id = R.id.text_legal;
      TextView textLegal = ViewBindings.findChildViewById(rootView, id);
      if (textLegal == null) {
        break missingId;
      }

      return new FragmentWelcomeBinding((LinearLayout) rootView, buttonGetStarted, textLegal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
