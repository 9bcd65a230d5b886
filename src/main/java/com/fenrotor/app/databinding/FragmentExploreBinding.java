/*
 * Builds and holds the explore screen's views. bind finds the search field, the profile image,
 * three LinearLayout containers and an included tutorial layout, and keeps each in a final field.
 * The tutorial is found as a plain View and then wrapped by ViewIdentifyPlantBinding.bind, so the
 * returned object carries a second binding for that sub-tree. inflate builds the tree and
 * delegates to bind, and any missing view ends in a NullPointerException that names its id.
 */
package com.fenrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrotor.app.R;

/**
 * Binds fragment_explore, with a field for each view that the code reads.
 */
public final class FragmentExploreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final ImageView imageProfile;

  /**
   * Nested binding for the included tutorial layout; that layout's own views are reached through
   * this object, not through fields of this class.
   */
  @NonNull
  public final ViewIdentifyPlantBinding identifyPlantTutorial;

  @NonNull
  public final LinearLayout getStartedContainer;

  @NonNull
  public final LinearLayout categoriesContainer;

  @NonNull
  public final LinearLayout toolsContainer;

  private FragmentExploreBinding(@NonNull FrameLayout rootView, @NonNull EditText editTextSearch, @NonNull ImageView imageProfile, @NonNull ViewIdentifyPlantBinding identifyPlantTutorial, @NonNull LinearLayout getStartedContainer, @NonNull LinearLayout categoriesContainer, @NonNull LinearLayout toolsContainer) {
    this.rootView = rootView;
    this.editTextSearch = editTextSearch;
    this.imageProfile = imageProfile;
    this.identifyPlantTutorial = identifyPlantTutorial;
    this.getStartedContainer = getStartedContainer;
    this.categoriesContainer = categoriesContainer;
    this.toolsContainer = toolsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent only when asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_text_search;
      EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.image_profile;
      ImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.identify_plant_tutorial;
      // Found as a plain View because this include root is handed to the nested binding rather
      // than stored directly.
      View identifyPlantTutorialView = ViewBindings.findChildViewById(rootView, id);
      if (identifyPlantTutorialView == null) {
        break missingId;
      }
      // The nested bind does its own lookups inside the tutorial view and throws its own exception
      // if one of them fails; the id held here is not used for that message.
      ViewIdentifyPlantBinding identifyPlantTutorial = ViewIdentifyPlantBinding.bind(identifyPlantTutorialView);

      id = R.id.get_started_container;
      LinearLayout getStartedContainer = ViewBindings.findChildViewById(rootView, id);
      if (getStartedContainer == null) {
        break missingId;
      }

      id = R.id.categories_container;
      LinearLayout categoriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoriesContainer == null) {
        break missingId;
      }

      id = R.id.tools_container;
      LinearLayout toolsContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolsContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new FragmentExploreBinding((FrameLayout) rootView, editTextSearch, imageProfile, identifyPlantTutorial, getStartedContainer, categoriesContainer, toolsContainer);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
