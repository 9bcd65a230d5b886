/*
 * Binds the view_ask_botanist layout, a ConstraintLayout with a shaped image and a title text.
 * bind checks category_image first and title second, so when both are absent the error names
 * category_image. The holder is immutable and exposes the root through getRoot, typed as
 * ConstraintLayout.
 */
package com.fenrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.fenrotor.app.R;

public final class ViewAskBotanistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ShapeableImageView comes from the Material library, so an ImageView of any other class under
   * category_image fails the cast in bind.
   */
  @NonNull
  public final ShapeableImageView categoryImage;

  @NonNull
  public final TextView title;

  private ViewAskBotanistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView categoryImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.categoryImage = categoryImage;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAskBotanistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAskBotanistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater apply the root's layout attributes, while attachment is
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.view_ask_botanist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAskBotanistBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.category_image;
      ShapeableImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both children were found, so the holder is complete; the ConstraintLayout cast fails if
      // the root is another layout type.
      return new ViewAskBotanistBinding((ConstraintLayout) rootView, categoryImage, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
