/*
 * Binds the scan "no result" layout, whose root is a ConstraintLayout, holding its title,
 * description, logo and try-again button. The inflate overloads load
 * R.layout.fragment_scan_no_result and then call bind, which requires all four views and throws a
 * NullPointerException naming the first missing one.
 */
package com.fenrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrotor.app.R;

public final class FragmentScanNoResultBinding implements ViewBinding {

  /**
   * Always a ConstraintLayout, because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatButton tryAgain;

  private FragmentScanNoResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ImageView logo, @NonNull TextView title,
      @NonNull AppCompatButton tryAgain) {
    this.rootView = rootView;
    this.description = description;
    this.logo = logo;
    this.title = title;
    this.tryAgain = tryAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanNoResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanNoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the layout root; when attachToParent is true, the
    // following addView attaches it, and it throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_scan_no_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanNoResultBinding bind(@NonNull View rootView) {
    int id;
    // Checks ids in the order description, logo, title, try_again and leaves the block at the
    // first missing one, so only that id is reported.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.try_again;
      AppCompatButton tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new FragmentScanNoResultBinding((ConstraintLayout) rootView, description, logo, title,
          tryAgain);
    }
    // Maps the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
