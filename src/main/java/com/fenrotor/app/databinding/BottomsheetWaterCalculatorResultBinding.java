/*
 * Binds the water calculator result sheet, rooted in a LinearLayout, to three typed views: a close
 * button, a result text and a confirm button. inflate always ends in bind, which finds each view
 * by id beneath the root and throws naming the first id it cannot find.
 */
package com.fenrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrotor.app.R;

/**
 * Binds bottomsheet_water_calculator_result, with a field for each view that the code reads.
 */
public final class BottomsheetWaterCalculatorResultBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to it; a root of any other type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final AppCompatButton greatButton;

  private BottomsheetWaterCalculatorResultBinding(@NonNull LinearLayout rootView, @NonNull ImageButton close, @NonNull TextView resultText, @NonNull AppCompatButton greatButton) {
    this.rootView = rootView;
    this.close = close;
    this.resultText = resultText;
    this.greatButton = greatButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetWaterCalculatorResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetWaterCalculatorResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; when requested it happens through addView on
    // parent just after, so parent must then be non-null.
    View root = inflater.inflate(R.layout.bottomsheet_water_calculator_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetWaterCalculatorResultBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run close, result_text, great_button; a break from any of them skips the constructor
    // and lands on the throw.
    missingId: {
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.result_text;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.great_button;
      AppCompatButton greatButton = ViewBindings.findChildViewById(rootView, id);
      if (greatButton == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded, so no field of the new binding is null.
      return new BottomsheetWaterCalculatorResultBinding((LinearLayout) rootView, close, resultText, greatButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
