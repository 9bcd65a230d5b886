/*
 * Wraps an inflated item_paywall_review tree with typed references to a titleTv and a descTV text
 * view. inflate builds the views and hands the root to bind, which finds both once and throws if
 * either is absent.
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
 * Binds item_paywall_review, with a field for each view that the code reads.
 */
public final class ItemPaywallReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView descTV;

  private ItemPaywallReviewBinding(@NonNull LinearLayout rootView, @NonNull TextView titleTv, @NonNull TextView descTV) {
    this.rootView = rootView;
    this.titleTv = titleTv;
    this.descTV = descTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaywallReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaywallReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches the root when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_paywall_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaywallReviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go title first, then description; a break leaves id at the first one missing, for
    // example R.id.descTV when only the title exists.
    missingId: {
      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.descTV;
      TextView descTV = ViewBindings.findChildViewById(rootView, id);
      if (descTV == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemPaywallReviewBinding((LinearLayout) rootView, titleTv, descTV);
    }
    // Only a break reaches this line, with id holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
