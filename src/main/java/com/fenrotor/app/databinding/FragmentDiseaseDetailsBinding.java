/*
 * Builds and holds the disease details screen's views. inflate creates the tree from
 * R.layout.fragment_disease_details and passes it to bind, which finds the close button, the image
 * slider and seven text views by id and stores them in final public fields. Callers either inflate
 * a new tree or hand an existing root to bind, and both paths run the same checks. A missing view
 * stops construction with a NullPointerException that names its id, so a partly filled binding is
 * never returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smarteist.autoimageslider.SliderView;

import com.fenrotor.app.R;

/**
 * Binds fragment_disease_details, with a field for each view that the code reads.
 */
public final class FragmentDiseaseDetailsBinding implements ViewBinding {
  /**
   * Root of the tree and the value getRoot returns; it is a LinearLayout because bind casts the
   * given root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final SliderView imageSlider;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView diseaseType;

  @NonNull
  public final TextView diagnosisType;

  @NonNull
  public final TextView overview;

  @NonNull
  public final TextView causes;

  @NonNull
  public final TextView treatment;

  @NonNull
  public final TextView prevention;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already been
   * checked for null there.
   */
  private FragmentDiseaseDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton close, @NonNull SliderView imageSlider, @NonNull TextView name, @NonNull TextView diseaseType, @NonNull TextView diagnosisType, @NonNull TextView overview, @NonNull TextView causes, @NonNull TextView treatment, @NonNull TextView prevention) {
    this.rootView = rootView;
    this.close = close;
    this.imageSlider = imageSlider;
    this.name = name;
    this.diseaseType = diseaseType;
    this.diagnosisType = diagnosisType;
    this.overview = overview;
    this.causes = causes;
    this.treatment = treatment;
    this.prevention = prevention;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiseaseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater does not apply the layout_ attributes on the root, and the
    // root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiseaseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand below, so root is the layout's own
    // root and not the parent. A given parent still supplies layout params. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_disease_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiseaseDetailsBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break the code below can name the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.close;
      // Checks run in field order and stop at the first miss. If both close and name are absent,
      // only close is reported.
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.image_slider;
      SliderView imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.disease_type;
      TextView diseaseType = ViewBindings.findChildViewById(rootView, id);
      if (diseaseType == null) {
        break missingId;
      }

      id = R.id.diagnosis_type;
      TextView diagnosisType = ViewBindings.findChildViewById(rootView, id);
      if (diagnosisType == null) {
        break missingId;
      }

      id = R.id.overview;
      TextView overview = ViewBindings.findChildViewById(rootView, id);
      if (overview == null) {
        break missingId;
      }

      id = R.id.causes;
      TextView causes = ViewBindings.findChildViewById(rootView, id);
      if (causes == null) {
        break missingId;
      }

      id = R.id.treatment;
      TextView treatment = ViewBindings.findChildViewById(rootView, id);
      if (treatment == null) {
        break missingId;
      }

      id = R.id.prevention;
      TextView prevention = ViewBindings.findChildViewById(rootView, id);
      if (prevention == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, for example
      // when bind is handed an inner view instead of the layout root.
      return new FragmentDiseaseDetailsBinding((LinearLayout) rootView, close, imageSlider, name, diseaseType, diagnosisType, overview, causes, treatment, prevention);
    }
    // getResourceName returns the package:type/entry form, so a missing close button gives a
    // message such as Missing required view with ID: com.fenrotor.app:id/close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
