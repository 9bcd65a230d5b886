/*
 * Binds a plant search screen: a back image, a title, a results RecyclerView and an included
 * empty-state layout. bind looks the four ids up beneath the LinearLayout root in order and throws
 * on the first absent one; the empty-state view is wrapped in its own ItemSearchNoMatchesBinding
 * so its inner views come typed as well.
 */
package com.fenrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrotor.app.R;

/**
 * Binds fragment_ai_scan_plant_search, with a field for each view that the code reads.
 */
public final class FragmentAiScanPlantSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView resultsList;

  /**
   * A nested binding, not a View; its root is the view found under no_content.
   */
  @NonNull
  public final ItemSearchNoMatchesBinding noContent;

  private FragmentAiScanPlantSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull TextView title, @NonNull RecyclerView resultsList, @NonNull ItemSearchNoMatchesBinding noContent) {
    this.rootView = rootView;
    this.back = back;
    this.title = title;
    this.resultsList = resultsList;
    this.noContent = noContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiScanPlantSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiScanPlantSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does it when asked, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_ai_scan_plant_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiScanPlantSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.results_list;
      RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      // Found as a plain View first so the null check can run before the nested bind is attempted.
      id = R.id.no_content;
      View noContentView = ViewBindings.findChildViewById(rootView, id);
      if (noContentView == null) {
        break missingId;
      }
      ItemSearchNoMatchesBinding noContent = ItemSearchNoMatchesBinding.bind(noContentView);

      // Reached only after all four lookups, including the nested one, produced non-null results.
      return new FragmentAiScanPlantSearchBinding((LinearLayout) rootView, back, title, resultsList, noContent);
    }
    // Names the first absent id: with title absent, the message names title even if results_list
    // is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
