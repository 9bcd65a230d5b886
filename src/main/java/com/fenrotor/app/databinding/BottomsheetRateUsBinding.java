/*
 * Wraps bottomsheet_rate_us, holding its rating bar and rate button with the root LinearLayout.
 * inflate produces the view tree, and bind finds rating_bar and then rate under it. bind either
 * returns a binding whose fields are all non-null or throws a NullPointerException with the
 * missing view's resource name.
 */
package com.fenrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrotor.app.R;

/**
 * Binds bottomsheet_rate_us, with a field for each view that the code reads.
 */
public final class BottomsheetRateUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RatingBar, so callers can read the rating straight from this field.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final AppCompatButton rate;

  private BottomsheetRateUsBinding(@NonNull LinearLayout rootView, @NonNull RatingBar ratingBar, @NonNull AppCompatButton rate) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.rate = rate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottomsheet_rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetRateUsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first absent view and leave its ID in id for the error message.
      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rate;
      AppCompatButton rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      // The root's type is first checked here; a root that is not a LinearLayout throws
      // ClassCastException.
      return new BottomsheetRateUsBinding((LinearLayout) rootView, ratingBar, rate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
