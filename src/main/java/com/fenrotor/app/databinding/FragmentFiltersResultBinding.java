/*
 * Builds and holds the filters result screen's views: a close button and two RecyclerViews, once
 * bind has found each by id under the given root. inflate builds the tree and delegates to bind. A
 * missing view throws a NullPointerException naming it.
 */
package com.fenrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrotor.app.R;

/**
 * Binds fragment_filters_result, with a field for each view that the code reads.
 */
public final class FragmentFiltersResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton close;

  /**
   * The two RecyclerViews come from different ids, so they are two distinct views, and each needs
   * its own adapter from the caller.
   */
  @NonNull
  public final RecyclerView filtersRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentFiltersResultBinding(@NonNull LinearLayout rootView, @NonNull ImageButton close, @NonNull RecyclerView filtersRecyclerView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.close = close;
    this.filtersRecyclerView = filtersRecyclerView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFiltersResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFiltersResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; it is added to parent only when attachToParent is true, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_filters_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFiltersResultBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, and id is left holding that view's id for the message below.
    missingId: {
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.filters_recycler_view;
      RecyclerView filtersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filtersRecyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentFiltersResultBinding((LinearLayout) rootView, close, filtersRecyclerView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
