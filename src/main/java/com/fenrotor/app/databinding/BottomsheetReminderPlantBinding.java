/*
 * Wraps bottomsheet_reminder_plant, whose one looked-up view is a RecyclerView under the root
 * LinearLayout. The inflate methods build the tree and call bind. bind finds recycler_view by ID,
 * or throws a NullPointerException naming that ID if it is absent.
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

/**
 * Binds bottomsheet_reminder_plant, with a field for each view that the code reads.
 */
public final class BottomsheetReminderPlantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The list view held for callers; it is non-null after bind returns.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private BottomsheetReminderPlantBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetReminderPlantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetReminderPlantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout parameters; the root is added below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bottomsheet_reminder_plant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetReminderPlantBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The labeled block is left by break when recycler_view is absent, which skips the
      // constructor.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout.
      return new BottomsheetReminderPlantBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
