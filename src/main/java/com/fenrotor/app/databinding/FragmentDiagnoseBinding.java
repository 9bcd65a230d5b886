/*
 * Binds the diagnose screen: a search input, a history button, two included sections and a
 * RecyclerView under a LinearLayout root. bind looks up the five ids in a fixed order; the two
 * included sections are first found as plain views and then wrapped in their own bindings,
 * ViewStartDiagnoseBinding and ViewAskBotanistBinding. The first id that cannot be found stops the
 * process and is named in the thrown exception.
 */
package com.fenrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrotor.app.R;

/**
 * Binds fragment_diagnose, with a field for each view that the code reads.
 */
public final class FragmentDiagnoseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final ImageButton history;

  /**
   * Nested binding whose root is the view under start_diagnose_plant; its inner views are reached
   * through it.
   */
  @NonNull
  public final ViewStartDiagnoseBinding startDiagnosePlant;

  @NonNull
  public final ViewAskBotanistBinding askAiBotanist;

  @NonNull
  public final RecyclerView problemsRv;

  private FragmentDiagnoseBinding(@NonNull LinearLayout rootView, @NonNull EditText editTextSearch, @NonNull ImageButton history, @NonNull ViewStartDiagnoseBinding startDiagnosePlant, @NonNull ViewAskBotanistBinding askAiBotanist, @NonNull RecyclerView problemsRv) {
    this.rootView = rootView;
    this.editTextSearch = editTextSearch;
    this.history = history;
    this.startDiagnosePlant = startDiagnosePlant;
    this.askAiBotanist = askAiBotanist;
    this.problemsRv = problemsRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiagnoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiagnoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; when attachToParent is true the root is added to parent just
    // after, so parent must be non-null then.
    View root = inflater.inflate(R.layout.fragment_diagnose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiagnoseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_text_search;
      EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.history;
      ImageButton history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.start_diagnose_plant;
      // Null-checked as a plain View before ViewStartDiagnoseBinding.bind runs, so an absent
      // include is reported by this method with its own id.
      View startDiagnosePlantView = ViewBindings.findChildViewById(rootView, id);
      if (startDiagnosePlantView == null) {
        break missingId;
      }
      ViewStartDiagnoseBinding startDiagnosePlant = ViewStartDiagnoseBinding.bind(startDiagnosePlantView);

      id = R.id.ask_ai_botanist;
      View askAiBotanistView = ViewBindings.findChildViewById(rootView, id);
      if (askAiBotanistView == null) {
        break missingId;
      }
      // Runs only after the start_diagnose_plant include was found and bound, since lookups
      // proceed strictly in order.
      ViewAskBotanistBinding askAiBotanist = ViewAskBotanistBinding.bind(askAiBotanistView);

      id = R.id.problems_rv;
      RecyclerView problemsRv = ViewBindings.findChildViewById(rootView, id);
      if (problemsRv == null) {
        break missingId;
      }

      return new FragmentDiagnoseBinding((LinearLayout) rootView, editTextSearch, history, startDiagnosePlant, askAiBotanist, problemsRv);
    }
    // With history present but ask_ai_botanist absent, the message names ask_ai_botanist and
    // problems_rv is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
