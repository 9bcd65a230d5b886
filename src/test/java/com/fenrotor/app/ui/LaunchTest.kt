/*
 * Launches MainActivity without any navigation and follows the start-up destinations. A first
 * launch passes the splash, welcome and three onboarding pages before the paywall. A later launch
 * with isFirstTimeLaunch false and nothing bought goes to the premium paywall.
 */
package com.fenrotor.app.ui

import androidx.test.core.app.ActivityScenario
import com.fenrotor.app.R
import com.fenrotor.app.TestEnv
import com.fenrotor.app.databinding.FragmentOnboardingBinding
import com.fenrotor.app.databinding.FragmentWelcomeBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaunchTest : TestEnv() {

    @Test
    fun firstLaunchShowsTheSplashThenWelcomeThenOnboardingPagesThenThePaywall() {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        // Checked right after launch, before any idling, since the splash is left by itself.
        assertEquals(R.id.nav_splash, scenario.destination())
        scenario.awaitDestination(R.id.nav_welcome)

        FragmentWelcomeBinding.bind(scenario.fragment().requireView()).buttonGetStarted.performClick()
        scenario.awaitDestination(R.id.nav_onboarding)

        val onboarding = FragmentOnboardingBinding.bind(scenario.fragment().requireView())
        // Each next click must move the slider on by one page. The third click, on page 2, leads
        // to the paywall.
        for (page in 0 until 3) {
            assertEquals(page, onboarding.slider.currentItem)
            onboarding.nextBtn.performClick()
            idle(1000)
        }
        scenario.awaitDestination(R.id.nav_paywall)
    }

    @Test
    fun laterUnpaidLaunchGoesFromTheSplashToThePremiumPaywall() {
        prefs.isFirstTimeLaunch = false
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.awaitDestination(R.id.nav_premium_paywall)
        // The premium paywall opened at start-up carries the argument "fragment" set to "splash".
        assertTrue(scenario.fragment().requireArguments().getString("fragment") == "splash")
    }
}
