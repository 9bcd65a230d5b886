/*
 * Binds the view_identify_plant layout, whose root is a FrameLayout with no child views referenced
 * by ID, so the holder carries only the root.
 */
package com.fenrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrotor.app.R;

public final class ViewIdentifyPlantBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewIdentifyPlantBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIdentifyPlantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIdentifyPlantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_identify_plant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIdentifyPlantBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this explicit check turns a null root into a
    // NullPointerException with the message rootView instead of storing null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewIdentifyPlantBinding((FrameLayout) rootView);
  }
}
