/*
 * Binds the scan progress layout, whose root is a FrameLayout, with three Lottie animation and
 * label pairs for the analyze, detect and identify stages, plus a plant image, title and
 * description. The inflate overloads load R.layout.fragment_scan_progress and pass the root to
 * bind. bind requires all nine views, looks them up in a fixed order, and throws a
 * NullPointerException naming the first id it cannot find. The fields are final and set once in
 * the private constructor.
 */
package com.fenrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fenrotor.app.R;

public final class FragmentScanProgressBinding implements ViewBinding {

  /**
   * Cast to FrameLayout in bind, so getRoot always returns this type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as LottieAnimationView; the view at analyze_progress must be of that class, or the
   * lookup assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView analyzeProgress;

  @NonNull
  public final TextView analyzeText;

  @NonNull
  public final TextView description;

  @NonNull
  public final LottieAnimationView detectProgress;

  @NonNull
  public final TextView detectText;

  @NonNull
  public final LottieAnimationView identifyProgress;

  @NonNull
  public final TextView identifyText;

  @NonNull
  public final ImageView plantImage;

  @NonNull
  public final TextView title;

  private FragmentScanProgressBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView analyzeProgress, @NonNull TextView analyzeText,
      @NonNull TextView description, @NonNull LottieAnimationView detectProgress,
      @NonNull TextView detectText, @NonNull LottieAnimationView identifyProgress,
      @NonNull TextView identifyText, @NonNull ImageView plantImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.analyzeProgress = analyzeProgress;
    this.analyzeText = analyzeText;
    this.description = description;
    this.detectProgress = detectProgress;
    this.detectText = detectText;
    this.identifyProgress = identifyProgress;
    this.identifyText = identifyText;
    this.plantImage = plantImage;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root; attaching, if requested, is
    // done by the addView below and throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_scan_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanProgressBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. Example: if detect_text and title are both missing,
    // detect_text is reported because it is checked fifth and title last.
    missingId: {
      id = R.id.analyze_progress;
      // The generic lookup casts to the declared type, so a layout that uses a different view
      // class here fails at this line instead of returning null.
      LottieAnimationView analyzeProgress = ViewBindings.findChildViewById(rootView, id);
      if (analyzeProgress == null) {
        break missingId;
      }

      id = R.id.analyze_text;
      TextView analyzeText = ViewBindings.findChildViewById(rootView, id);
      if (analyzeText == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.detect_progress;
      LottieAnimationView detectProgress = ViewBindings.findChildViewById(rootView, id);
      if (detectProgress == null) {
        break missingId;
      }

      id = R.id.detect_text;
      TextView detectText = ViewBindings.findChildViewById(rootView, id);
      if (detectText == null) {
        break missingId;
      }

      id = R.id.identify_progress;
      LottieAnimationView identifyProgress = ViewBindings.findChildViewById(rootView, id);
      if (identifyProgress == null) {
        break missingId;
      }

      id = R.id.identify_text;
      TextView identifyText = ViewBindings.findChildViewById(rootView, id);
      if (identifyText == null) {
        break missingId;
      }

      id = R.id.plant_image;
      ImageView plantImage = ViewBindings.findChildViewById(rootView, id);
      if (plantImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root cast fails if the layout root is not
      // a FrameLayout.
      return new FragmentScanProgressBinding((FrameLayout) rootView, analyzeProgress, analyzeText,
          description, detectProgress, detectText, identifyProgress, identifyText, plantImage,
          title);
    }
    // Resolves the id left by the break into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
