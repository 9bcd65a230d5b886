/*
 * Shows the start screen. It inflates the view binding, records an open-screen analytics event,
 * sends the Get Started button to onboarding and makes two legal phrases in the legal text
 * tappable so they open the privacy and terms screens. The binding is created in onCreateView, and
 * onViewCreated relies on it already existing.
 */
package com.fenrotor.app.ui.pages.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.fenrotor.app.R
import com.fenrotor.app.databinding.FragmentWelcomeBinding
import com.fenrotor.app.utils.AmplitudeManager
import com.fenrotor.app.utils.makeLinks
import com.fenrotor.app.utils.openPrivacyScreen
import com.fenrotor.app.utils.openTermsOfUse

class WelcomeFragment : Fragment() {

    /**
     * Assigned in onCreateView; because it is lateinit, reading it before that point throws.
     */
    private lateinit var vBinding: FragmentWelcomeBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        vBinding = FragmentWelcomeBinding.inflate(inflater, container, false)
        return vBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AmplitudeManager.trackOpenScreen("StartScreen")

        vBinding.buttonGetStarted.setOnClickListener {
            navigateToOnboarding()
        }

        // Any exception while building the links, including a string resource lookup, is only
        // printed, so the button and the rest of the screen still work without tappable legal
        // text.
        try {
            vBinding.textLegal.makeLinks(
                color = "#05B580",
                underline = true,
                Pair(getString(R.string.welcome_legal_policy), View.OnClickListener {
                    // If the fragment is no longer attached when the link is tapped, context is
                    // null and nothing opens.
                    context?.openPrivacyScreen()
                }),
                Pair(getString(R.string.welcome_legal_terms), View.OnClickListener {
                    context?.openTermsOfUse()
                })
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun navigateToOnboarding() {
        // The tap is logged before navigating, so it is recorded even if navigate then throws.
        AmplitudeManager.trackTapGetStartedPromo()
        findNavController().navigate(
            WelcomeFragmentDirections.navigateToOnboarding()
        )
    }

}
