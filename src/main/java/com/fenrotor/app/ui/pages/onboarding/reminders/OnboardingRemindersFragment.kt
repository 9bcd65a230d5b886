/*
 * Second onboarding page. It logs a screen-open event, highlights part of its title, and plays a
 * looping video bundled as a raw resource. Once the player is prepared, the video view is
 * stretched along one axis according to how the video's aspect ratio compares with the view's.
 */
package com.fenrotor.app.ui.pages.onboarding.reminders

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.fenrotor.app.R
import com.fenrotor.app.databinding.FragmentOnboardingRemindersBinding
import com.fenrotor.app.utils.AmplitudeManager
import com.fenrotor.app.utils.highLightText

class OnboardingRemindersFragment : Fragment() {

    private lateinit var vBinding : FragmentOnboardingRemindersBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        vBinding = FragmentOnboardingRemindersBinding.inflate(inflater, container, false)
        return vBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AmplitudeManager.trackOpenScreen("Promo 2 Screen")

        vBinding.title.highLightText(
            getString(R.string.onboarding_title_get_reminders),
            getString(R.string.onboarding_title_get_reminders_highlight),
        )

        // The android.resource URI combines the app's package name with the raw resource id of the
        // video.
        vBinding.videoView.setVideoURI(
            Uri.parse(
                "android.resource://" + requireContext().packageName + "/" + R.raw.care_reminders
            )
        )

        vBinding.videoView.setOnPreparedListener { mp ->
            val videoRatio = mp.videoWidth / mp.videoHeight.toFloat()
            val screenRatio = vBinding.videoView.width / vBinding.videoView.height.toFloat()
            // Example: a 1080x1920 video has ratio 0.5625. In a 1000x1000 view, scale is 0.5625,
            // so the else branch sets scaleY to about 1.78.
            val scale = videoRatio / screenRatio
            if (scale >= 1f) {
                vBinding.videoView.scaleX = scale
            } else {
                vBinding.videoView.scaleY = 1f / scale
            }
            // Looping is turned on before playback starts, so the clip restarts when it reaches
            // the end.
            mp.isLooping = true
            vBinding.videoView.start()
        }
    }
}
