/*
 * Binds the search layout, whose LinearLayout root holds exactly two included layouts: a search
 * header and a content container. Each is exposed as its own nested binding. inflate loads
 * R.layout.fragment_search and calls bind, which finds both include roots, binds them, and throws
 * a NullPointerException naming the first one missing.
 */
package com.fenrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrotor.app.R;

public final class FragmentSearchBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the header include; the header's inner views are reached through it.
   */
  @NonNull
  public final HeaderSearchBinding headerSearch;

  @NonNull
  public final ViewSearchContainerBinding searchContent;

  private FragmentSearchBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderSearchBinding headerSearch,
      @NonNull ViewSearchContainerBinding searchContent) {
    this.rootView = rootView;
    this.headerSearch = headerSearch;
    this.searchContent = searchContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_search;
      // Found as a plain View because it is an include root; HeaderSearchBinding.bind resolves its
      // children next.
      View headerSearchView = ViewBindings.findChildViewById(rootView, id);
      if (headerSearchView == null) {
        break missingId;
      }
      HeaderSearchBinding headerSearch = HeaderSearchBinding.bind(headerSearchView);

      id = R.id.search_content;
      View searchContentView = ViewBindings.findChildViewById(rootView, id);
      if (searchContentView == null) {
        break missingId;
      }
      // Runs only after the header was found, so a layout missing both includes reports
      // header_search.
      ViewSearchContainerBinding searchContent = ViewSearchContainerBinding.bind(searchContentView);

      // The cast fails with ClassCastException if the given root is not a LinearLayout.
      return new FragmentSearchBinding((LinearLayout) rootView, headerSearch, searchContent);
    }
    // Gives the missing include's resource name instead of a raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
