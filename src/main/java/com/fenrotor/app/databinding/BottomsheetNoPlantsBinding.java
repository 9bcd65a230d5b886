/*
 * Wraps bottomsheet_no_plants, which exposes a single add_plant button under its root
 * LinearLayout. inflate builds the tree and attaches it to a parent only on request. bind looks
 * the button up by ID and returns the binding, or throws a NullPointerException with the resource
 * name when the button is absent.
 */
package com.fenrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrotor.app.R;

/**
 * Binds bottomsheet_no_plants, with a field for each view that the code reads.
 */
public final class BottomsheetNoPlantsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child view held here; it is non-null once bind returns.
   */
  @NonNull
  public final AppCompatButton addPlant;

  private BottomsheetNoPlantsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton addPlant) {
    this.rootView = rootView;
    this.addPlant = addPlant;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetNoPlantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetNoPlantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottomsheet_no_plants, parent, false);
    // Passing true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetNoPlantsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is used even for one lookup, so an absent button exits to the shared error
    // path below.
    missingId: {
      id = R.id.add_plant;
      AppCompatButton addPlant = ViewBindings.findChildViewById(rootView, id);
      if (addPlant == null) {
        break missingId;
      }

      return new BottomsheetNoPlantsBinding((LinearLayout) rootView, addPlant);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
