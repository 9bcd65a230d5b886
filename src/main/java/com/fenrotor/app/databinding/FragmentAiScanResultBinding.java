/*
 * Binds the AI scan result screen, exposing a close image and a results RecyclerView under a
 * LinearLayout root. bind finds both by id in that order and throws naming the first it cannot
 * find, so a returned binding has both references set.
 */
package com.fenrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrotor.app.R;

/**
 * Binds fragment_ai_scan_result, with a field for each view that the code reads.
 */
public final class FragmentAiScanResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView resultsList;

  /**
   * Private; bind is the only caller.
   */
  private FragmentAiScanResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView close, @NonNull RecyclerView resultsList) {
    this.rootView = rootView;
    this.close = close;
    this.resultsList = resultsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds to parent afterwards only on request; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ai_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiScanResultBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the throw after the block knows which one failed.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.results_list;
      RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      return new FragmentAiScanResultBinding((LinearLayout) rootView, close, resultsList);
    }
    // If close is found but results_list is not, this resolves the results_list id to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
