/*
 * Shows the splash screen, reports launch analytics, then routes the user after a three-second
 * delay or when the screen resumes after a pause. navigateNext reads Prefs on each call.
 * First-time users go to welcome, paid users to home, and everyone else to the paywall with
 * "splash" as its source argument. wasPaused is the only state the lifecycle callbacks share, and
 * it stays true once set.
 */
package com.fenrotor.app.ui.pages.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.fenrotor.app.data.local.prefs.Prefs
import com.fenrotor.app.databinding.FragmentSplashBinding
import com.fenrotor.app.utils.AmplitudeManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay

class SplashFragment : Fragment() {
    private lateinit var vBinding: FragmentSplashBinding
    private var wasPaused = false
    /**
     * Formats the launch time as date, time and zone offset in the device locale before
     * trackFirstLaunch receives it.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.getDefault())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        vBinding = FragmentSplashBinding.inflate(inflater, container, false)

        return vBinding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        AmplitudeManager.trackFirstLaunch(getCurrentDate(), requireContext())
        AmplitudeManager.trackOpenScreen("Splash screen")

        // Keep the splash visible for three seconds before moving on
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // The coroutine runs in the view lifecycle's scope, so it is dropped if the view is
            // destroyed before the delay ends.
            delay(3000)
            navigateNext()
        }
    }

    override fun onResume() {
        super.onResume()

        // The first resume after creation does nothing, because only onPause sets wasPaused. Every
        // later resume navigates at once.
        if (wasPaused) {
            navigateNext()
        }
    }

    override fun onPause() {
        wasPaused = true
        super.onPause()
    }

    private fun navigateNext() {
        when {
            // The first-launch check runs first, so a first-time user reaches welcome even if paid
            // is also set.
            Prefs(requireContext()).isFirstTimeLaunch -> navigateToWelcome()
            Prefs(requireContext()).paid -> navigateToHome()
            else -> navigateToPaywall()
        }
    }

    private fun navigateToPaywall() {
        findNavController().navigate(
            SplashFragmentDirections.actionNavSplashToNavPremiumPaywall(
                "splash"
            )
        )
    }

    private fun navigateToWelcome() {
        findNavController().navigate(SplashFragmentDirections.navigateToWelcome())
    }

    private fun navigateToHome() {
        findNavController().navigate(SplashFragmentDirections.navigateToHome())
    }

    private fun getCurrentDate(): String = dateFormat.format(Date())
}
