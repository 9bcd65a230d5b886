/*
 * Wraps an inflated item_filter_parameter tree with typed references to a title text and a
 * filterValues grid. inflate builds the views and passes the root to bind, which finds both
 * children and throws if either is missing.
 */
package com.fenrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrotor.app.R;

/**
 * Binds item_filter_parameter, with a field for each view that the code reads.
 */
public final class ItemFilterParameterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * This class only exposes the grid and adds no children to it.
   */
  @NonNull
  public final GridLayout filterValues;

  private ItemFilterParameterBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull GridLayout filterValues) {
    this.rootView = rootView;
    this.title = title;
    this.filterValues = filterValues;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterParameterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_filter_parameter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterParameterBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that a break carries the missing id out of the block,
    // for example R.id.filter_values when the title exists but the grid does not.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.filter_values;
      GridLayout filterValues = ViewBindings.findChildViewById(rootView, id);
      if (filterValues == null) {
        break missingId;
      }

      return new ItemFilterParameterBinding((LinearLayout) rootView, title, filterValues);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException carrying its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
