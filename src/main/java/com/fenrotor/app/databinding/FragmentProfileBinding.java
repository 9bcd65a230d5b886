/*
 * Binds the profile layout, whose root is a FrameLayout, and keeps references to its user, action
 * and settings views and to a nested loading overlay binding. The inflate overloads load
 * R.layout.fragment_profile and then call bind. bind searches for each required id in a fixed
 * order and constructs the binding only when all ten are present; the first missing id ends the
 * search and is reported in a NullPointerException. Every field is final and set once by the
 * private constructor.
 */
package com.fenrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrotor.app.R;

import io.getstream.avatarview.AvatarView;

public final class FragmentProfileBinding implements ViewBinding {

  /**
   * Always a FrameLayout, because bind casts the root before construction.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Wraps the included overlay layout found under R.id.loadingOverlay; its inner views are reached
   * through this binding.
   */
  @NonNull
  public final LoadingOverlayBinding loadingOverlay;

  @NonNull
  public final AppCompatButton login;

  @NonNull
  public final LinearLayout manageSubscription;

  @NonNull
  public final LinearLayout profileActionsContainer;

  /**
   * Typed as the library's AvatarView, so the view under profile_image must be of that class; a
   * mismatch fails with ClassCastException at the lookup in bind.
   */
  @NonNull
  public final AvatarView profileImage;

  @NonNull
  public final ImageView profileImageAction;

  @NonNull
  public final LinearLayout settingsContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout userContainer;

  @NonNull
  public final TextView userNameTv;

  private FragmentProfileBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingOverlayBinding loadingOverlay, @NonNull AppCompatButton login,
      @NonNull LinearLayout manageSubscription, @NonNull LinearLayout profileActionsContainer,
      @NonNull AvatarView profileImage, @NonNull ImageView profileImageAction,
      @NonNull LinearLayout settingsContainer, @NonNull TextView title,
      @NonNull LinearLayout userContainer, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.loadingOverlay = loadingOverlay;
    this.login = login;
    this.manageSubscription = manageSubscription;
    this.profileActionsContainer = profileActionsContainer;
    this.profileImage = profileImage;
    this.profileImageAction = profileImageAction;
    this.settingsContainer = settingsContainer;
    this.title = title;
    this.userContainer = userContainer;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind receives the layout root and not the parent; the attach step
    // follows separately.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but no parent was given.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, so after a break the error can name the missing view.
    int id;
    // Lookups run top to bottom and stop at the first null. Example: if login and title are both
    // absent, login is reported because it is checked earlier.
    missingId: {
      id = R.id.loadingOverlay;
      // Obtained as a plain View because it heads an included layout, which
      // LoadingOverlayBinding.bind then resolves.
      View loadingOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlayView == null) {
        break missingId;
      }
      LoadingOverlayBinding loadingOverlay = LoadingOverlayBinding.bind(loadingOverlayView);

      id = R.id.login;
      AppCompatButton login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.manage_subscription;
      LinearLayout manageSubscription = ViewBindings.findChildViewById(rootView, id);
      if (manageSubscription == null) {
        break missingId;
      }

      id = R.id.profile_actions_container;
      LinearLayout profileActionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileActionsContainer == null) {
        break missingId;
      }

      id = R.id.profile_image;
      AvatarView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_image_action;
      ImageView profileImageAction = ViewBindings.findChildViewById(rootView, id);
      if (profileImageAction == null) {
        break missingId;
      }

      id = R.id.settings_container;
      LinearLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_container;
      LinearLayout userContainer = ViewBindings.findChildViewById(rootView, id);
      if (userContainer == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // Only reached after all ten lookups succeed; the FrameLayout cast fails if the root has
      // another type.
      return new FragmentProfileBinding((FrameLayout) rootView, loadingOverlay, login,
          manageSubscription, profileActionsContainer, profileImage, profileImageAction,
          settingsContainer, title, userContainer, userNameTv);
    }
    // Resolves the failing id to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
