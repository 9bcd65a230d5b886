/*
 * Wraps bottomsheet_plant_options: the root LinearLayout plus four text views, edit_name, remove,
 * set_reminder and title. bind resolves them in that order, each by ID under the root, and throws
 * a NullPointerException naming the first one missing. inflate creates the tree, adds it to a
 * parent if asked, and then calls bind.
 */
package com.fenrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrotor.app.R;

/**
 * Binds bottomsheet_plant_options, with a field for each view that the code reads.
 */
public final class BottomsheetPlantOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editName;

  @NonNull
  public final TextView remove;

  @NonNull
  public final TextView setReminder;

  /**
   * Held like the other text views; this class never sets its text.
   */
  @NonNull
  public final TextView title;

  private BottomsheetPlantOptionsBinding(@NonNull LinearLayout rootView, @NonNull TextView editName, @NonNull TextView remove, @NonNull TextView setReminder, @NonNull TextView title) {
    this.rootView = rootView;
    this.editName = editName;
    this.remove = remove;
    this.setReminder = setReminder;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received.
    return rootView;
  }

  @NonNull
  public static BottomsheetPlantOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetPlantOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters during inflation, but attaching waits for the flag below.
    View root = inflater.inflate(R.layout.bottomsheet_plant_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetPlantOptionsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the error below names exactly the view that stopped the
    // chain; title is checked last.
    missingId: {
      id = R.id.edit_name;
      TextView editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.remove;
      TextView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.set_reminder;
      TextView setReminder = ViewBindings.findChildViewById(rootView, id);
      if (setReminder == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed.
      return new BottomsheetPlantOptionsBinding((LinearLayout) rootView, editName, remove, setReminder, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
