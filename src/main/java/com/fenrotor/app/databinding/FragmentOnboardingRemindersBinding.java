/*
 * Inflates the fragment_onboarding_reminders layout or wraps an existing root, and exposes its
 * title TextView and videoView VideoView. bind looks the two children up in a fixed order inside a
 * labeled block; the first absent one breaks out, and its id is reported in a
 * NullPointerException.
 */
package com.fenrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrotor.app.R;

/**
 * Binds fragment_onboarding_reminders, with a field for each view that the code reads.
 */
public final class FragmentOnboardingRemindersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final VideoView videoView;

  private FragmentOnboardingRemindersBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.title = title;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingRemindersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingRemindersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding_reminders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingRemindersBinding bind(@NonNull View rootView) {
    int id;
    // The label and the local String below share the name missingId without clashing, because Java
    // keeps labels and variables in separate namespaces.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Order matters for the message: if title is present but videoView is not, id equals
      // R.id.videoView at the break, so the exception names videoView; if both are absent only
      // title is named.
      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new FragmentOnboardingRemindersBinding((LinearLayout) rootView, title, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
