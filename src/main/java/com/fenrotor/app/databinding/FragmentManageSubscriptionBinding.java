/*
 * Builds and holds the manage-subscription screen's views: a close image, a features container and
 * two buttons, once bind has found all four by id. inflate builds the tree from
 * R.layout.fragment_manage_subscription and passes it to bind. A missing view throws a
 * NullPointerException that names its id.
 */
package com.fenrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrotor.app.R;

/**
 * Binds fragment_manage_subscription, with a field for each view that the code reads.
 */
public final class FragmentManageSubscriptionBinding implements ViewBinding {
  /**
   * FrameLayout root returned by getRoot; bind casts the given root to this type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * Only the container is located here; its child rows are not bound as fields.
   */
  @NonNull
  public final LinearLayout featuresContainer;

  @NonNull
  public final AppCompatButton keepPlan;

  @NonNull
  public final AppCompatButton contactUs;

  private FragmentManageSubscriptionBinding(@NonNull FrameLayout rootView, @NonNull ImageView close, @NonNull LinearLayout featuresContainer, @NonNull AppCompatButton keepPlan, @NonNull AppCompatButton contactUs) {
    this.rootView = rootView;
    this.close = close;
    this.featuresContainer = featuresContainer;
    this.keepPlan = keepPlan;
    this.contactUs = contactUs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand only on request. parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_manage_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // Checks run close, features_container, keep_plan, then contact_us, and stop at the first
    // miss, leaving id pointing at that view.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.features_container;
      LinearLayout featuresContainer = ViewBindings.findChildViewById(rootView, id);
      if (featuresContainer == null) {
        break missingId;
      }

      id = R.id.keep_plan;
      AppCompatButton keepPlan = ViewBindings.findChildViewById(rootView, id);
      if (keepPlan == null) {
        break missingId;
      }

      id = R.id.contact_us;
      AppCompatButton contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new FragmentManageSubscriptionBinding((FrameLayout) rootView, close, featuresContainer, keepPlan, contactUs);
    }
    // The resource name reported is the package:type/entry form of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
