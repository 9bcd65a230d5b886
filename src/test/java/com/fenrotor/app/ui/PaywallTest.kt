/*
 * Drives the premium paywall that follows the splash, and the onboarding paywall reached by
 * navigating from it. Adapty.purchasesForTests sets what the store answers. With null, set again
 * after each test, buying and restoring leave the user unpaid. storeHolds sets a profile with one
 * non-refunded lifetime purchase. Tests check Prefs paid and orderId, the destination reached, the
 * alert on an empty restore, and requests to the chat server.
 */
package com.fenrotor.app.ui

import androidx.navigation.Navigation
import androidx.test.core.app.ActivityScenario
import com.adapty.Adapty
import com.adapty.models.AdaptyProfile
import com.fenrotor.app.R
import com.fenrotor.app.TestEnv
import com.fenrotor.app.databinding.FragmentPaywallBinding
import com.fenrotor.app.databinding.FragmentPremiumPaywallBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Buying, restoring and closing on the premium paywall that an unpaid launch shows after the splash, and on the onboarding paywall. */
@RunWith(RobolectricTestRunner::class)
class PaywallTest : TestEnv() {
    /**
     * The key under which the lifetime purchase is placed in the profile.
     */
    private val lifetime = MainActivity.INAPP_TYPE_LIFE

    @After
    fun storeHoldsNothing() {
        // Cleared after each test, so the next one starts with a store that holds nothing.
        Adapty.purchasesForTests = null
    }

    private fun premiumPaywall(): Pair<ActivityScenario<MainActivity>, FragmentPremiumPaywallBinding> {
        // With isFirstTimeLaunch false and nothing bought, the launch ends on the premium paywall.
        prefs.isFirstTimeLaunch = false
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.awaitDestination(R.id.nav_premium_paywall)
        return scenario to FragmentPremiumPaywallBinding.bind(scenario.fragment().requireView())
    }

    private fun storeHolds(orderId: String) {
        // A profile whose first map is empty and which holds one non-refunded purchase, with the
        // given order id, under the lifetime key.
        Adapty.purchasesForTests = AdaptyProfile(
            emptyMap(), mapOf(lifetime to listOf(AdaptyProfile.NonSubscription(orderId, isRefund = false)))
        )
    }

    @Test
    fun buyingWhileTheStoreAnswersUnpaidLeavesTheUserUnpaidOnThePaywall() {
        val (scenario, paywall) = premiumPaywall()
        paywall.firstButton.performClick()
        idle(500)
        assertFalse(prefs.paid)
        assertEquals(R.id.nav_premium_paywall, scenario.destination())
    }

    @Test
    fun aPaidPurchaseStoresPaidAndTheOrderAndConfirmsItToTheChatServer() {
        val (scenario, paywall) = premiumPaywall()
        // Set once the paywall is showing; the click below is what reads it.
        storeHolds("GPA.2002")
        paywall.firstButton.performClick()
        idle(500)
        assertTrue(prefs.paid)
        assertEquals("GPA.2002", prefs.orderId)
        scenario.awaitDestination(R.id.nav_explore)
        // The purchase must be confirmed to the chat server's newProduct path.
        awaitRequest { it.path().endsWith("/chat/api/android/newProduct") }
    }

    @Test
    fun restoreWithNothingToRestoreSaysSo() {
        val (_, paywall) = premiumPaywall()
        paywall.restorePurchasesContainer.performClick()
        // A longer wait than in the other tests, for the restore answer and its alert.
        idle(2000)
        assertEquals("No active subscriptions", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertFalse(prefs.paid)
    }

    @Test
    fun restoreOfARestorablePurchaseStoresPaid() {
        val (_, paywall) = premiumPaywall()
        storeHolds("GPA.3003")
        paywall.restorePurchasesContainer.performClick()
        idle(500)
        assertTrue(prefs.paid)
        assertEquals("GPA.3003", prefs.orderId)
        awaitRequest { it.path().endsWith("/chat/api/android/restore") }
    }

    @Test
    fun closingThePremiumPaywallFromTheSplashGoesToExplore() {
        val (scenario, paywall) = premiumPaywall()
        paywall.imageClose.performClick()
        scenario.awaitDestination(R.id.nav_explore)
    }

    private fun onboardingPaywall(): Pair<ActivityScenario<MainActivity>, FragmentPaywallBinding> {
        val (scenario, _) = premiumPaywall()
        // The onboarding paywall is reached by navigating from the premium paywall.
        scenario.onActivity { Navigation.findNavController(it, R.id.nav_host_fragment).navigate(R.id.nav_paywall) }
        scenario.awaitDestination(R.id.nav_paywall)
        return scenario to FragmentPaywallBinding.bind(scenario.fragment().requireView())
    }

    @Test
    fun buyingOnTheOnboardingPaywallWhileTheStoreAnswersUnpaidStaysThere() {
        val (scenario, paywall) = onboardingPaywall()
        paywall.nextBtn.performClick()
        idle(500)
        assertFalse(prefs.paid)
        assertEquals(R.id.nav_paywall, scenario.destination())
    }

    @Test
    fun closingTheOnboardingPaywallEndsTheFirstLaunchAndGoesToExplore() {
        val (scenario, paywall) = onboardingPaywall()
        // Set back to true after launch, so the close must be what clears it.
        prefs.isFirstTimeLaunch = true
        paywall.imageClose.performClick()
        scenario.awaitDestination(R.id.nav_explore)
        assertFalse(prefs.isFirstTimeLaunch)
    }
}
