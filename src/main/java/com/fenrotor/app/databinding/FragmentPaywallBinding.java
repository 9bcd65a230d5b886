/*
 * Binds the paywall layout's views to typed fields, so callers reach them without repeated
 * lookups. The inflate methods build R.layout.fragment_paywall and pass the result to bind. bind
 * can also be called on a view that already holds that layout. bind looks up each required id
 * beneath the root and throws a NullPointerException naming the first one it cannot find.
 * Otherwise it hands every view to the private constructor, and the included loading overlay is
 * exposed as its own LoadingOverlayBinding rather than as a raw view.
 */
package com.fenrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fenrotor.app.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class FragmentPaywallBinding implements ViewBinding {
  /**
   * The top view of the layout, kept private and reached through getRoot, which narrows the
   * ViewBinding return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout freeTrial;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final LinearLayout lifetimeDiscount;

  @NonNull
  public final LinearLayout lifetimeRegular;

  /**
   * A nested binding rather than a widget: bind finds the included view under R.id.loadingOverlay
   * and wraps it, so the overlay's children are reached through this field.
   */
  @NonNull
  public final LoadingOverlayBinding loadingOverlay;

  @NonNull
  public final AppCompatButton nextBtn;

  @NonNull
  public final DotsIndicator pageIndicator;

  @NonNull
  public final TextView paymentDescription;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final AppCompatRadioButton radiobuttonLifetime;

  @NonNull
  public final AppCompatRadioButton radiobuttonLifetimeDiscount;

  @NonNull
  public final RadioButton radiobuttonTrial;

  @NonNull
  public final TextView restorePurchase;

  @NonNull
  public final ViewPager2 sliderReviews;

  @NonNull
  public final SwitchCompat switchTrialPaywall;

  @NonNull
  public final TextView termsOfService;

  @NonNull
  public final TextView textPriceDiscount;

  @NonNull
  public final TextView textPriceMonth;

  @NonNull
  public final TextView textPriceWeek;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded; arguments are
   * stored as given with no checks of their own.
   */
  private FragmentPaywallBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout freeTrial,
      @NonNull ImageView imageClose, @NonNull LinearLayout lifetimeDiscount,
      @NonNull LinearLayout lifetimeRegular, @NonNull LoadingOverlayBinding loadingOverlay,
      @NonNull AppCompatButton nextBtn, @NonNull DotsIndicator pageIndicator,
      @NonNull TextView paymentDescription, @NonNull TextView privacyPolicy,
      @NonNull AppCompatRadioButton radiobuttonLifetime,
      @NonNull AppCompatRadioButton radiobuttonLifetimeDiscount,
      @NonNull RadioButton radiobuttonTrial, @NonNull TextView restorePurchase,
      @NonNull ViewPager2 sliderReviews, @NonNull SwitchCompat switchTrialPaywall,
      @NonNull TextView termsOfService, @NonNull TextView textPriceDiscount,
      @NonNull TextView textPriceMonth, @NonNull TextView textPriceWeek) {
    this.rootView = rootView;
    this.freeTrial = freeTrial;
    this.imageClose = imageClose;
    this.lifetimeDiscount = lifetimeDiscount;
    this.lifetimeRegular = lifetimeRegular;
    this.loadingOverlay = loadingOverlay;
    this.nextBtn = nextBtn;
    this.pageIndicator = pageIndicator;
    this.paymentDescription = paymentDescription;
    this.privacyPolicy = privacyPolicy;
    this.radiobuttonLifetime = radiobuttonLifetime;
    this.radiobuttonLifetimeDiscount = radiobuttonLifetimeDiscount;
    this.radiobuttonTrial = radiobuttonTrial;
    this.restorePurchase = restorePurchase;
    this.sliderReviews = sliderReviews;
    this.switchTrialPaywall = switchTrialPaywall;
    this.termsOfService = termsOfService;
    this.textPriceDiscount = textPriceDiscount;
    this.textPriceMonth = textPriceMonth;
    this.textPriceWeek = textPriceWeek;
  }

  /**
   * Returns the exact view bind was given, which is the inflated layout's top view when the
   * binding was built through inflate.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false); with no parent, the root gets no layout params
   * from one and stays detached.
   */
  @NonNull
  public static FragmentPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment forced off so the returned view is the layout root, not the parent,
    // while a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_paywall, parent, false);
    // Attaches by hand after inflation; a true flag with a null parent throws NullPointerException
    // on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    // If the layout lacks a required id, bind throws here after the root may already have been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPaywallBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Every lookup sits in this labelled block, and its last statement returns, so the code after
    // the block runs only after a break.
    missingId: {
      // Ids are checked in a fixed order, which decides the reported id: if free_trial and
      // image_close are both absent, the message names free_trial.
      id = R.id.free_trial;
      LinearLayout freeTrial = ViewBindings.findChildViewById(rootView, id);
      if (freeTrial == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.lifetime_discount;
      LinearLayout lifetimeDiscount = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeDiscount == null) {
        break missingId;
      }

      id = R.id.lifetime_regular;
      LinearLayout lifetimeRegular = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeRegular == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      View loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }
      // The overlay is located as a plain View and only wrapped after its null check, so a missing
      // include is reported by its own id.
      LoadingOverlayBinding binding_loadingOverlay = LoadingOverlayBinding.bind(loadingOverlay);

      id = R.id.nextBtn;
      AppCompatButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      DotsIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.payment_description;
      TextView paymentDescription = ViewBindings.findChildViewById(rootView, id);
      if (paymentDescription == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.radiobutton_lifetime;
      AppCompatRadioButton radiobuttonLifetime = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonLifetime == null) {
        break missingId;
      }

      id = R.id.radiobutton_lifetime_discount;
      AppCompatRadioButton radiobuttonLifetimeDiscount = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonLifetimeDiscount == null) {
        break missingId;
      }

      // Typed as a plain RadioButton, unlike the two lifetime buttons; if the layout's view is not
      // a RadioButton or subclass, the assignment throws ClassCastException.
      id = R.id.radiobutton_trial;
      RadioButton radiobuttonTrial = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonTrial == null) {
        break missingId;
      }

      id = R.id.restore_purchase;
      TextView restorePurchase = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchase == null) {
        break missingId;
      }

      id = R.id.slider_reviews;
      ViewPager2 sliderReviews = ViewBindings.findChildViewById(rootView, id);
      if (sliderReviews == null) {
        break missingId;
      }

      id = R.id.switch_trial_paywall;
      SwitchCompat switchTrialPaywall = ViewBindings.findChildViewById(rootView, id);
      if (switchTrialPaywall == null) {
        break missingId;
      }

      id = R.id.terms_of_service;
      TextView termsOfService = ViewBindings.findChildViewById(rootView, id);
      if (termsOfService == null) {
        break missingId;
      }

      id = R.id.text_price_discount;
      TextView textPriceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textPriceDiscount == null) {
        break missingId;
      }

      id = R.id.text_price_month;
      TextView textPriceMonth = ViewBindings.findChildViewById(rootView, id);
      if (textPriceMonth == null) {
        break missingId;
      }

      id = R.id.text_price_week;
      TextView textPriceWeek = ViewBindings.findChildViewById(rootView, id);
      if (textPriceWeek == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a FrameLayout; any other root fails with
      // ClassCastException even though every child lookup succeeded.
      return new FragmentPaywallBinding((FrameLayout) rootView, freeTrial, imageClose,
          lifetimeDiscount, lifetimeRegular, binding_loadingOverlay, nextBtn, pageIndicator,
          paymentDescription, privacyPolicy, radiobuttonLifetime, radiobuttonLifetimeDiscount,
          radiobuttonTrial, restorePurchase, sliderReviews, switchTrialPaywall, termsOfService,
          textPriceDiscount, textPriceMonth, textPriceWeek);
    }
    // Reached only through a break, with id holding the failed lookup; getResourceName gives a
    // package:type/entry name, so a missing free_trial yields a message ending in id/free_trial.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
