/*
 * Binds the premium paywall layout, whose root is a FrameLayout, and keeps direct references to
 * its thirteen child views: twelve plain views plus a nested binding for the loading overlay. An
 * inflate overload loads R.layout.fragment_premium_paywall and hands the root to bind, or a caller
 * passes an existing view tree to bind directly. bind looks up every required id under the root
 * and builds the instance only when all of them are found. Otherwise it throws, naming the first
 * missing id. The constructor is private and every field is final, so bind is the only way to get
 * an instance, and its references never change afterwards.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrotor.app.R;

public final class FragmentPremiumPaywallBinding implements ViewBinding {

  /**
   * Returned by getRoot; bind casts the given view to FrameLayout, so the root always has this
   * type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final SwitchCompat enableFreeTrial;

  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final TextView infoDescription;

  @NonNull
  public final TextView infoTitle;

  /**
   * Nested binding for an included layout, built by passing the view found under
   * R.id.loadingOverlay to LoadingOverlayBinding.bind instead of keeping the raw view.
   */
  @NonNull
  public final LoadingOverlayBinding loadingOverlay;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView restorePurchases;

  @NonNull
  public final LinearLayout restorePurchasesContainer;

  @NonNull
  public final AppCompatButton secondButton;

  @NonNull
  public final TextView termsOfService;

  @NonNull
  public final TextView title;

  private FragmentPremiumPaywallBinding(@NonNull FrameLayout rootView, @NonNull TextView content,
      @NonNull SwitchCompat enableFreeTrial, @NonNull AppCompatButton firstButton,
      @NonNull ImageView imageClose, @NonNull TextView infoDescription,
      @NonNull TextView infoTitle, @NonNull LoadingOverlayBinding loadingOverlay,
      @NonNull TextView privacyPolicy, @NonNull TextView restorePurchases,
      @NonNull LinearLayout restorePurchasesContainer, @NonNull AppCompatButton secondButton,
      @NonNull TextView termsOfService, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.enableFreeTrial = enableFreeTrial;
    this.firstButton = firstButton;
    this.imageClose = imageClose;
    this.infoDescription = infoDescription;
    this.infoTitle = infoTitle;
    this.loadingOverlay = loadingOverlay;
    this.privacyPolicy = privacyPolicy;
    this.restorePurchases = restorePurchases;
    this.restorePurchasesContainer = restorePurchasesContainer;
    this.secondButton = secondButton;
    this.termsOfService = termsOfService;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiumPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the root's layout attributes are not
    // resolved against a container; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiumPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root itself, which bind
    // needs; the parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_premium_paywall, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumPaywallBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it still names the view that was not found,
    // which the error message below reports.
    int id;
    // Each null lookup breaks out of this labeled block at once, so later ids are never searched.
    // Example: if both enable_free_trial and title are missing, only enable_free_trial is
    // reported, because it is checked second.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.enable_free_trial;
      SwitchCompat enableFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (enableFreeTrial == null) {
        break missingId;
      }

      id = R.id.first_button;
      AppCompatButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.info_description;
      TextView infoDescription = ViewBindings.findChildViewById(rootView, id);
      if (infoDescription == null) {
        break missingId;
      }

      id = R.id.info_title;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      // Fetched as a plain View because it is the root of an included layout;
      // LoadingOverlayBinding.bind resolves its children.
      View loadingOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlayView == null) {
        break missingId;
      }
      LoadingOverlayBinding loadingOverlay = LoadingOverlayBinding.bind(loadingOverlayView);

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.restore_purchases;
      TextView restorePurchases = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchases == null) {
        break missingId;
      }

      id = R.id.restore_purchases_container;
      LinearLayout restorePurchasesContainer = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchasesContainer == null) {
        break missingId;
      }

      id = R.id.second_button;
      AppCompatButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.terms_of_service;
      TextView termsOfService = ViewBindings.findChildViewById(rootView, id);
      if (termsOfService == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; the cast throws ClassCastException if the
      // given root is not a FrameLayout.
      return new FragmentPremiumPaywallBinding((FrameLayout) rootView, content, enableFreeTrial,
          firstButton, imageClose, infoDescription, infoTitle, loadingOverlay, privacyPolicy,
          restorePurchases, restorePurchasesContainer, secondButton, termsOfService, title);
    }
    // Turns the numeric id into its resource name, so the exception shows which view the layout
    // lacks instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
