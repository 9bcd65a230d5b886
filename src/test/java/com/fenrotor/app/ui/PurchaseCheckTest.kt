/*
 * Launches the app with a paid flag and an order id stored locally. It then checks that the launch
 * clears both values and sends a cancel request whose body carries that order id.
 */
package com.fenrotor.app.ui

import androidx.test.core.app.ActivityScenario
import com.fenrotor.app.TestEnv
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PurchaseCheckTest : TestEnv() {

    @Test
    fun storedPaidFlagThatTheStoreDoesNotKnowIsCancelledAtLaunch() {
        prefs.paid = true
        prefs.orderId = "GPA.0001"
        prefs.isFirstTimeLaunch = false

        ActivityScenario.launch(MainActivity::class.java)
        // Lets the launch's work finish before prefs are read; reading earlier could still find
        // the paid flag set.
        idle()

        assertFalse(prefs.paid)
        assertEquals("", prefs.orderId)
        // The servers serve the whole run: look for this test's own cancel among the requests.
        awaitRequest { it.path().endsWith("/chat/api/android/cancel") && it.body().contains("GPA.0001") }
    }
}
