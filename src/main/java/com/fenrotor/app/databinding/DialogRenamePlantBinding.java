/*
 * Binds the rename-plant dialog: a close image, a plain EditText for the name, a save button and a
 * title, all under a LinearLayout root. inflate creates the tree and defers to bind, which
 * resolves the four ids in order and throws naming the first it cannot find.
 */
package com.fenrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrotor.app.R;

/**
 * Binds dialog_rename_plant, with a field for each view that the code reads.
 */
public final class DialogRenamePlantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final AppCompatButton save;

  @NonNull
  public final TextView title;

  /**
   * Stores the four references bind found; no other path creates an instance, so each is non-null.
   */
  private DialogRenamePlantBinding(@NonNull LinearLayout rootView, @NonNull ImageView close, @NonNull EditText nameEditText, @NonNull AppCompatButton save, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.nameEditText = nameEditText;
    this.save = save;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static DialogRenamePlantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenamePlantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rename_plant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenamePlantBinding bind(@NonNull View rootView) {
    int id;
    // The label lets each null check jump straight to the shared throw; the variable id tracks
    // which lookup was running at that moment.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.name_edit_text;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.save;
      AppCompatButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // Checked last, so if title and an earlier view are both absent the message names the
      // earlier one.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Cast to LinearLayout; any other root type fails here with ClassCastException.
      return new DialogRenamePlantBinding((LinearLayout) rootView, close, nameEditText, save, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
