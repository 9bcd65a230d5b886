/*
 * Turns the sign-in bottom sheet layout into an object holding typed references to its views. Both
 * inflate overloads end in bind, which looks up each required view by id beneath the given root
 * and either builds the binding or throws at the first absent view. The error area is an included
 * layout, so bind wraps it in an ItemSearchNoMatchesBinding instead of keeping a bare view. Every
 * reference is final and set once by the private constructor.
 */
package com.fenrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.fenrotor.app.R;

/**
 * Binds bottomsheet_sign_in, with a field for each view that the code reads.
 */
public final class BottomsheetSignInBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextInputEditText firstEditText;

  @NonNull
  public final TextInputLayout secondLayout;

  @NonNull
  public final TextInputEditText secondEditText;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds the binding made from the view found under login_error, so callers reach that included
   * layout's own views through it.
   */
  @NonNull
  public final ItemSearchNoMatchesBinding loginError;

  /**
   * Private, so instances come only from bind, which calls this after every lookup returned
   * non-null; that is what keeps the NonNull marks on the fields true.
   */
  private BottomsheetSignInBinding(@NonNull FrameLayout rootView, @NonNull ImageView close, @NonNull LinearLayout content, @NonNull TextInputEditText firstEditText, @NonNull TextInputLayout secondLayout, @NonNull TextInputEditText secondEditText, @NonNull AppCompatButton continueButton, @NonNull ProgressBar progressBar, @NonNull ItemSearchNoMatchesBinding loginError) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.firstEditText = firstEditText;
    this.secondLayout = secondLayout;
    this.secondEditText = secondEditText;
    this.continueButton = continueButton;
    this.progressBar = progressBar;
    this.loginError = loginError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only lends layout params to the new
    // root; attaching happens by hand below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.bottomsheet_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetSignInBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that, once the block is left early, it still names the view
    // that was not found for the message after the block.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.first_edit_text;
      TextInputEditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = R.id.second_layout;
      TextInputLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.second_edit_text;
      TextInputEditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = R.id.continue_button;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.login_error;
      View loginErrorView = ViewBindings.findChildViewById(rootView, id);
      if (loginErrorView == null) {
        break missingId;
      }
      ItemSearchNoMatchesBinding loginError = ItemSearchNoMatchesBinding.bind(loginErrorView);

      return new BottomsheetSignInBinding((FrameLayout) rootView, close, content, firstEditText, secondLayout, secondEditText, continueButton, progressBar, loginError);
    }
    // Reached only by a break. The first absent id in lookup order wins: if close is found but
    // content is not, the message names content and the later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
