/*
 * Inflates the fragment_sign_in layout, whose root is a FrameLayout, or wraps an existing one, and
 * holds six child views: title and description text, three AppCompatButtons and a login text. bind
 * finds them by id one at a time and builds the binding only when all six are present; otherwise
 * it throws a NullPointerException that names the first id that was not found.
 */
package com.fenrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrotor.app.R;

/**
 * Binds fragment_sign_in, with a field for each view that the code reads.
 */
public final class FragmentSignInBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatButton googleButton;

  @NonNull
  public final AppCompatButton facebookButton;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final TextView loginText;

  private FragmentSignInBinding(@NonNull FrameLayout rootView, @NonNull TextView title, @NonNull TextView description, @NonNull AppCompatButton googleButton, @NonNull AppCompatButton facebookButton, @NonNull AppCompatButton actionButton, @NonNull TextView loginText) {
    this.rootView = rootView;
    this.title = title;
    this.description = description;
    this.googleButton = googleButton;
    this.facebookButton = facebookButton;
    this.actionButton = actionButton;
    this.loginText = loginText;
  }

  /**
   * Returns the same root that bind received, typed as FrameLayout rather than View.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is attached by addView below only when asked, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so the code after the block can report which one failed;
    // a successful pass returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.google_button;
      AppCompatButton googleButton = ViewBindings.findChildViewById(rootView, id);
      if (googleButton == null) {
        break missingId;
      }

      id = R.id.facebook_button;
      AppCompatButton facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.action_button;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.login_text;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      return new FragmentSignInBinding((FrameLayout) rootView, title, description, googleButton, facebookButton, actionButton, loginText);
    }
    // getResourceName maps the numeric id back to its package:id/name form, for example ending in
    // id/google_button when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
