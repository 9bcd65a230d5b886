/*
 * Binds the camera scan layout, whose root is a ConstraintLayout, holding its camera PreviewView,
 * six ImageButtons, a mode ToggleSwitch, a free-count label, two LinearLayout containers and two
 * nested overlay bindings. The inflate overloads load R.layout.fragment_scan and pass the result
 * to bind. bind checks each required id in declaration order and stops at the first missing one,
 * throwing a NullPointerException that names it. An instance exists only after every view and both
 * overlays have been found, so none of the final fields can be null.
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
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cyvinia.us.androidtoggleswitch.widgets.ToggleSwitch;

import com.fenrotor.app.R;

public final class FragmentScanBinding implements ViewBinding {

  /**
   * bind casts the root to ConstraintLayout, so getRoot always returns this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final ImageButton flash;

  @NonNull
  public final TextView freeCount;

  /**
   * Nested binding for the hints overlay include; its children are reached through it, not through
   * this class.
   */
  @NonNull
  public final ViewScanHintsBinding hintsOverlay;

  @NonNull
  public final LinearLayout premiumContainer;

  @NonNull
  public final PreviewView preview;

  @NonNull
  public final ImageButton selectPhoto;

  @NonNull
  public final ImageButton takePhoto;

  @NonNull
  public final LinearLayout takePhotoHint;

  @NonNull
  public final ImageButton tips;

  @NonNull
  public final ImageButton tips1;

  @NonNull
  public final ToggleSwitch toggle;

  /**
   * Second nested binding, for the tutorial overlay include, resolved last in bind.
   */
  @NonNull
  public final ViewScanTutorialBinding tutorialOverlay;

  private FragmentScanBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton close,
      @NonNull ImageButton flash, @NonNull TextView freeCount,
      @NonNull ViewScanHintsBinding hintsOverlay, @NonNull LinearLayout premiumContainer,
      @NonNull PreviewView preview, @NonNull ImageButton selectPhoto,
      @NonNull ImageButton takePhoto, @NonNull LinearLayout takePhotoHint, @NonNull ImageButton tips,
      @NonNull ImageButton tips1, @NonNull ToggleSwitch toggle,
      @NonNull ViewScanTutorialBinding tutorialOverlay) {
    this.rootView = rootView;
    this.close = close;
    this.flash = flash;
    this.freeCount = freeCount;
    this.hintsOverlay = hintsOverlay;
    this.premiumContainer = premiumContainer;
    this.preview = preview;
    this.selectPhoto = selectPhoto;
    this.takePhoto = takePhoto;
    this.takePhotoHint = takePhotoHint;
    this.tips = tips;
    this.tips1 = tips1;
    this.toggle = toggle;
    this.tutorialOverlay = tutorialOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false returns a detached root that the caller must attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind expects,
    // while the parent can still provide layout params.
    View root = inflater.inflate(R.layout.fragment_scan, parent, false);
    if (attachToParent) {
      // If no parent was passed, this addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block ends at the first null lookup; id then holds that view's id. Example: with
    // flash and toggle both missing, flash is reported because it comes second in the order.
    missingId: {
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.flash;
      ImageButton flash = ViewBindings.findChildViewById(rootView, id);
      if (flash == null) {
        break missingId;
      }

      id = R.id.free_count;
      TextView freeCount = ViewBindings.findChildViewById(rootView, id);
      if (freeCount == null) {
        break missingId;
      }

      id = R.id.hints_overlay;
      // Looked up as a plain View because it is an include root; ViewScanHintsBinding.bind then
      // resolves its inner views.
      View hintsOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (hintsOverlayView == null) {
        break missingId;
      }
      ViewScanHintsBinding hintsOverlay = ViewScanHintsBinding.bind(hintsOverlayView);

      id = R.id.premium_container;
      LinearLayout premiumContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumContainer == null) {
        break missingId;
      }

      id = R.id.preview;
      PreviewView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.select_photo;
      ImageButton selectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (selectPhoto == null) {
        break missingId;
      }

      id = R.id.take_photo;
      ImageButton takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      id = R.id.take_photo_hint;
      LinearLayout takePhotoHint = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoHint == null) {
        break missingId;
      }

      id = R.id.tips;
      ImageButton tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tips1;
      ImageButton tips1 = ViewBindings.findChildViewById(rootView, id);
      if (tips1 == null) {
        break missingId;
      }

      id = R.id.toggle;
      // Typed as the third-party ToggleSwitch, so the view at this id must be of that class or the
      // assignment throws ClassCastException.
      ToggleSwitch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.tutorial_overlay;
      // Also an include root, found as a plain View and handed to ViewScanTutorialBinding.bind.
      View tutorialOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialOverlayView == null) {
        break missingId;
      }
      ViewScanTutorialBinding tutorialOverlay = ViewScanTutorialBinding.bind(tutorialOverlayView);

      // Built only after all thirteen lookups succeed; the cast fails if the root is not a
      // ConstraintLayout.
      return new FragmentScanBinding((ConstraintLayout) rootView, close, flash, freeCount,
          hintsOverlay, premiumContainer, preview, selectPhoto, takePhoto, takePhotoHint, tips,
          tips1, toggle, tutorialOverlay);
    }
    // Converts the failing id to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
