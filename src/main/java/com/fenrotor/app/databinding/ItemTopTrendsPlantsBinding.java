/*
 * Wraps the item_top_trends_plants layout, a LinearLayout whose one required child is a
 * RecyclerView. Inflation always goes through bind, so a holder exists only when that list view
 * was found. Otherwise construction stops with an exception naming the missing ID.
 */
package com.fenrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrotor.app.R;

public final class ItemTopTrendsPlantsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView trendsRecyclerView;

  private ItemTopTrendsPlantsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView trendsRecyclerView) {
    this.rootView = rootView;
    this.trendsRecyclerView = trendsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopTrendsPlantsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root from its XML
    // attributes, so the caller has to supply them or attach the root somewhere that will.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopTrendsPlantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_top_trends_plants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopTrendsPlantsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.trends_recycler_view;
      RecyclerView trendsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (trendsRecyclerView == null) {
        break missingId;
      }

      return new ItemTopTrendsPlantsBinding((LinearLayout) rootView, trendsRecyclerView);
    }
    // Reached only by break, so id still holds the ID that failed, here always
    // trends_recycler_view, and it is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
