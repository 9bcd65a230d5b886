/*
 * Drives MainActivity's bottom bar and scan button after a paid launch. paidLaunch gives the store
 * stub an active subscription, stores the paid flag and waits for the explore tab. views pulls the
 * scan button and the bar out of the activity. The tests switch through the tabs, open a screen
 * outside the bar to see both views hidden, and press the scan button with the camera permission
 * granted and refused.
 */
package com.fenrotor.app.ui

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.adapty.Adapty
import com.adapty.models.AdaptyProfile
import com.fenrotor.app.R
import com.fenrotor.app.TestEnv
import com.fenrotor.app.ui.pages.home.scan.ScanFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A paid launch, which goes home: the tabs, the bar and the scan button. */
@RunWith(RobolectricTestRunner::class)
class TabsTest : TestEnv() {

    @After
    fun storeHoldsNothing() {
        // Clears the store stub after each test so that later tests in the same run do not see
        // this profile.
        Adapty.purchasesForTests = null
    }

    private fun paidLaunch(): ActivityScenario<MainActivity> {
        // Pairs the stored paid flag with an active subscription under MainActivity.INAPP_TYPE_1W,
        // so the store's answer matches the flag. This is the case where PurchaseCheckTest's
        // cancel is not expected.
        Adapty.purchasesForTests = AdaptyProfile(
            mapOf(MainActivity.INAPP_TYPE_1W to AdaptyProfile.Subscription("GPA.4004", isActive = true)), emptyMap()
        )
        prefs.paid = true
        prefs.isFirstTimeLaunch = false
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.awaitDestination(R.id.nav_explore)
        return scenario
    }

    private fun ActivityScenario<MainActivity>.views(): Pair<View, BottomNavigationView> {
        var views: Pair<View, BottomNavigationView>? = null
        // onActivity returns the scenario rather than the block's value, so the views leave the
        // block through a local var; the !! fails the test if the block never ran.
        onActivity { views = it.findViewById<View>(R.id.fab) to it.findViewById(R.id.nav_view) }
        return views!!
    }

    @Test
    fun paidLaunchGoesHomeWhereEachTabShowsTheBarAndReselectingATabReturnsToItsStart() {
        val scenario = paidLaunch()
        val (fab, bar) = scenario.views()
        // The loop ends on explore, so the navigation below starts from the home tab.
        for (tab in listOf(R.id.nav_diagnose, R.id.nav_ai_chat_onboarding, R.id.nav_garden, R.id.nav_explore)) {
            scenario.onActivity { bar.selectedItemId = tab }
            scenario.awaitDestination(tab)
            assertEquals(View.VISIBLE, fab.visibility)
            assertEquals(View.VISIBLE, bar.visibility)
        }

        // navigate_to_how_it_works leads to a screen that is not one of the bar's tabs, and both
        // the fab and the bar must be GONE there.
        scenario.onActivity { Navigation.findNavController(it, R.id.nav_host_fragment).navigate(R.id.navigate_to_how_it_works) }
        scenario.awaitDestination(R.id.nav_how_it_works)
        assertEquals(View.GONE, fab.visibility)
        assertEquals(View.GONE, bar.visibility)

        // Choosing explore on the bar while the guide is open must bring the user back to
        // explore's start.
        scenario.onActivity { bar.selectedItemId = R.id.nav_explore }
        scenario.awaitDestination(R.id.nav_explore)
    }

    @Test
    fun scanButtonWithTheCameraPermissionOpensTheScanInIdentifyMode() {
        // The permission is granted before launch, so the click should go straight to the scan
        // without asking.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.CAMERA)
        val scenario = paidLaunch()
        scenario.views().first.performClick()
        scenario.awaitDestination(R.id.nav_scan)
        // The fab opens the scan with the int argument "mode" set to MODE_IDENTIFY.
        assertEquals(ScanFragment.MODE_IDENTIFY, scenario.fragment().requireArguments().getInt("mode"))
    }

    @Test
    fun scanButtonWhenTheCameraIsRefusedShowsThePermissionsDialogAndStays() {
        val scenario = paidLaunch()
        scenario.views().first.performClick()
        idle()
        scenario.onActivity { activity ->
            val asked = shadowOf(activity).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        }
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The dialog's text is scan_permission_title formatted with the app name.
        assertEquals(app.getString(R.string.scan_permission_title, app.getString(R.string.app_name)), dialog.findViewById<TextView>(R.id.text).text.toString())
        // A refusal leaves the user on explore.
        assertEquals(R.id.nav_explore, scenario.destination())
    }
}
