/*
 * Binds the view_search_container layout, a FrameLayout holding a RecyclerView and a nested layout
 * under no_content. That nested child is bound by ViewNoContentBinding before the list is looked
 * up, so the holder exposes a nested binding rather than a raw view. A missing child in either
 * lookup ends in the same exception, naming its ID.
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

public final class ViewSearchContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding, not a view; its getRoot gives the no_content LinearLayout.
   */
  @NonNull
  public final ViewNoContentBinding noContent;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewSearchContainerBinding(@NonNull FrameLayout rootView,
      @NonNull ViewNoContentBinding noContent, @NonNull RecyclerView recyclerView) {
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
  public static ViewSearchContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_search_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.no_content;
      View noContent = ViewBindings.findChildViewById(rootView, id);
      if (noContent == null) {
        break missingId;
      }
      // Runs before recyclerView is looked up, so a no_content view that is not a LinearLayout
      // throws ClassCastException even when recycler_view is also absent.
      ViewNoContentBinding binding_noContent = ViewNoContentBinding.bind(noContent);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ViewSearchContainerBinding((FrameLayout) rootView, binding_noContent,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
