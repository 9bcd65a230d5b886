/*
 * First onboarding page. It inflates its layout and, after view creation, logs a screen-open
 * analytics event. It then sets the title as the full take-photo string with one highlighted part,
 * both read from resources.
 */
package com.fenrotor.app.ui.pages.onboarding.photo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.fenrotor.app.R
import com.fenrotor.app.databinding.FragmentOnboardingPhotoBinding
import com.fenrotor.app.utils.AmplitudeManager
import com.fenrotor.app.utils.highLightText

class PhotoFragment : Fragment() {

    private lateinit var vBinding: FragmentOnboardingPhotoBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        vBinding = FragmentOnboardingPhotoBinding.inflate(inflater, container, false)
        return vBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The event fires on every view creation, so it repeats whenever the pager recreates this
        // page's view.
        AmplitudeManager.trackOpenScreen("Promo 1 Screen")

        vBinding.title.highLightText(
            getString(R.string.onboarding_title_take_photo),
            getString(R.string.onboarding_title_take_photo_highlight),
        )
    }
}
