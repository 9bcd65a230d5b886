/*
 * Builds and holds the onboarding screen's views: bind finds a ViewPager2, a dots page indicator
 * and the next button, and inflate builds the tree and delegates to bind. The pager and the
 * indicator are only located here; linking them is left to the caller. A missing view throws a
 * NullPointerException that names its id.
 */
package com.fenrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import com.fenrotor.app.R;

/**
 * Binds fragment_onboarding, with a field for each view that the code reads.
 */
public final class FragmentOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 slider;

  @NonNull
  public final DotsIndicator pageIndicator;

  @NonNull
  public final AppCompatButton nextBtn;

  private FragmentOnboardingBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 slider, @NonNull DotsIndicator pageIndicator, @NonNull AppCompatButton nextBtn) {
    this.rootView = rootView;
    this.slider = slider;
    this.pageIndicator = pageIndicator;
    this.nextBtn = nextBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent only when attachToParent is true; parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.slider;
      ViewPager2 slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      DotsIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      // Checked last, so this id is reported only if both slider and page_indicator were found.
      id = R.id.nextBtn;
      AppCompatButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentOnboardingBinding((LinearLayout) rootView, slider, pageIndicator, nextBtn);
    }
    // id holds the failed lookup's id, turned here into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
