package com.fenrotor.app.ui

import androidx.test.core.app.ActivityScenario
import com.fenrotor.app.TestEnv
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
        idle()

        assertFalse(prefs.paid)
        assertEquals("", prefs.orderId)
        var cancel = servers.received().lastOrNull { it.path().endsWith("/chat/api/android/cancel") }
        repeat(100) {
            if (cancel != null) return@repeat
            Thread.sleep(50)
            cancel = servers.received().lastOrNull { it.path().endsWith("/chat/api/android/cancel") }
        }
        assertTrue(cancel!!.body().contains("GPA.0001"))
    }
}
