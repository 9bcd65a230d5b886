/*
 * Holds typed references to the image and name views of the item_tool layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, which finds each child by ID and fails fast by
 * naming the first one that is absent. Only after both lookups succeed does it build the immutable
 * holder, and getRoot returns the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrotor.app.R;

public final class ItemToolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageTool;

  @NonNull
  public final TextView toolName;

  private ItemToolBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageTool,
      @NonNull TextView toolName) {
    this.rootView = rootView;
    this.imageTool = imageTool;
    this.toolName = toolName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach set to false still lets the inflater build layout params for the
   * root from it. When attachToParent is true, the root is added afterwards, which requires a
   * non-null parent.
   */
  @NonNull
  public static ItemToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image_tool;
      // The result type is inferred from the variable, so a view of another class under this ID
      // fails with ClassCastException instead of returning null.
      ImageView imageTool = ViewBindings.findChildViewById(rootView, id);
      if (imageTool == null) {
        break missingId;
      }

      id = R.id.tool_name;
      TextView toolName = ViewBindings.findChildViewById(rootView, id);
      if (toolName == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout, so binding any other view type throws
      // ClassCastException.
      return new ItemToolBinding((LinearLayout) rootView, imageTool, toolName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
