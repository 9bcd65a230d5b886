/*
 * Builds and holds the garden list screen's views: bind finds the RecyclerView and an included
 * no-matches view, and wraps the no-matches view in its own ItemSearchNoMatchesBinding. inflate
 * creates the tree and calls bind. A missing view throws a NullPointerException that names its id.
 */
package com.fenrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrotor.app.R;

/**
 * Binds fragment_garden_list, with a field for each view that the code reads.
 */
public final class FragmentGardenListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding for the included no-matches layout; showing or hiding it against the list is up
   * to the caller.
   */
  @NonNull
  public final ItemSearchNoMatchesBinding noContent;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentGardenListBinding(@NonNull FrameLayout rootView, @NonNull ItemSearchNoMatchesBinding noContent, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.noContent = noContent;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGardenListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGardenListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; it is added to parent only when attachToParent is true, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.fragment_garden_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGardenListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.no_content;
      View noContentView = ViewBindings.findChildViewById(rootView, id);
      if (noContentView == null) {
        break missingId;
      }
      // Runs before the RecyclerView lookup, so an error inside the included layout is raised by
      // the nested bind first.
      ItemSearchNoMatchesBinding noContent = ItemSearchNoMatchesBinding.bind(noContentView);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new FragmentGardenListBinding((FrameLayout) rootView, noContent, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
