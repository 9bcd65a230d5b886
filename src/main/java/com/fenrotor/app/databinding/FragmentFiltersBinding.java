/*
 * Builds and holds the filters screen's views. bind finds, in this order, the close button, a text
 * view, the categories RecyclerView, a content LinearLayout, the clear-filters text, the
 * show-matches button and a progress bar, and keeps each in a final field. inflate builds the tree
 * from R.layout.fragment_filters and reuses bind, so both entry points share one set of checks.
 * The first view not found stops construction with a NullPointerException carrying its resource
 * name.
 */
package com.fenrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrotor.app.R;

/**
 * Binds fragment_filters, with a field for each view that the code reads.
 */
public final class FragmentFiltersBinding implements ViewBinding {
  /**
   * FrameLayout root returned by getRoot; bind requires the root it is given to be of this type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final TextView filtersContent;

  @NonNull
  public final RecyclerView categoriesRecyclerView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView clearFilters;

  @NonNull
  public final AppCompatButton buttonShowMatches;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Reached only from bind after all seven lookups succeed, which is why each field can be final
   * and non-null.
   */
  private FragmentFiltersBinding(@NonNull FrameLayout rootView, @NonNull ImageButton close, @NonNull TextView filtersContent, @NonNull RecyclerView categoriesRecyclerView, @NonNull LinearLayout content, @NonNull TextView clearFilters, @NonNull AppCompatButton buttonShowMatches, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.close = close;
    this.filtersContent = filtersContent;
    this.categoriesRecyclerView = categoriesRecyclerView;
    this.content = content;
    this.clearFilters = clearFilters;
    this.buttonShowMatches = buttonShowMatches;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: layout_ attributes on the root are not applied, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand only when attachToParent is true, in which case parent
    // must not be null.
    View root = inflater.inflate(R.layout.fragment_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFiltersBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the failure path can report it after a break.
    int id;
    missingId: {
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.filters_content;
      TextView filtersContent = ViewBindings.findChildViewById(rootView, id);
      if (filtersContent == null) {
        break missingId;
      }

      id = R.id.categories_recycler_view;
      // The RecyclerView is only located here; setting its adapter and layout manager is left to
      // the caller.
      RecyclerView categoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.clear_filters;
      TextView clearFilters = ViewBindings.findChildViewById(rootView, id);
      if (clearFilters == null) {
        break missingId;
      }

      id = R.id.button_show_matches;
      AppCompatButton buttonShowMatches = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowMatches == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a FrameLayout.
      return new FragmentFiltersBinding((FrameLayout) rootView, close, filtersContent, categoriesRecyclerView, content, clearFilters, buttonShowMatches, progressBar);
    }
    // The message names the first missing view in lookup order, for example
    // com.fenrotor.app:id/close when the close button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
