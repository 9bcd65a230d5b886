/*
 * Third onboarding page. It inflates its layout and then, once the view exists, logs a screen-open
 * analytics event and styles the title. The title is the full information string with two of its
 * parts highlighted, and all three strings come from resources.
 */
package com.fenrotor.app.ui.pages.onboarding.information

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.fenrotor.app.R
import com.fenrotor.app.databinding.FragmentOnboardingInformationBinding
import com.fenrotor.app.utils.AmplitudeManager
import com.fenrotor.app.utils.highLightText

class InformationFragment : Fragment() {

    private lateinit var vBinding: FragmentOnboardingInformationBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        vBinding = FragmentOnboardingInformationBinding.inflate(inflater, container, false)
        return vBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The event fires each time this page's view is created, so a recreated view logs it
        // again.
        AmplitudeManager.trackOpenScreen("Promo 3 Screen")

        // The full title goes first, followed by the two highlight strings in order.
        vBinding.title.highLightText(
            getString(R.string.onboarding_title_full_information),
            getString(R.string.onboarding_title_full_information_highlight_1),
            getString(R.string.onboarding_title_full_information_highlight_2),
        )
    }
}
