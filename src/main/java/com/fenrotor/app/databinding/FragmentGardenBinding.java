/*
 * Builds and holds the garden screen's views: its TabLayout, ViewPager2 and floating action
 * button, once bind has found all three. inflate builds the tree from R.layout.fragment_garden and
 * passes it to bind. A missing view ends in a NullPointerException that names its id.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import com.fenrotor.app.R;

/**
 * Binds fragment_garden, with a field for each view that the code reads.
 */
public final class FragmentGardenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The tabs and the pager are only located here; connecting them to each other is left to the
   * caller.
   */
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewpager;

  @NonNull
  public final FloatingActionButton fab;

  private FragmentGardenBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabs, @NonNull ViewPager2 viewpager, @NonNull FloatingActionButton fab) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.viewpager = viewpager;
    this.fab = fab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGardenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGardenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand only on request. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_garden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGardenBinding bind(@NonNull View rootView) {
    int id;
    // Checks run tabs, viewpager, then fab, and only the first missing one is reported.
    missingId: {
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentGardenBinding((LinearLayout) rootView, tabs, viewpager, fab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
