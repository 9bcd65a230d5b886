/*
 * Wraps an inflated item_ai_scan_result_plants_header tree that exposes no child views, so the
 * binding holds only its root and bind makes no lookups.
 */
package com.fenrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrotor.app.R;

/**
 * Binds item_ai_scan_result_plants_header, with a field for each view that the code reads.
 */
public final class ItemAiScanResultPlantsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemAiScanResultPlantsHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiScanResultPlantsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiScanResultPlantsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; addView attaches the root just
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ai_scan_result_plants_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiScanResultPlantsHeaderBinding bind(@NonNull View rootView) {
    // Fails with the parameter name when rootView is null, before the cast could run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new ItemAiScanResultPlantsHeaderBinding((LinearLayout) rootView);
  }
}
