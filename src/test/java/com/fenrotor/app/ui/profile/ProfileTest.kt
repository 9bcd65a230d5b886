/*
 * Robolectric tests of the profile screen's rows and actions: rename, avatar pick and delete,
 * measurement units, rate us, feedback and legal links, log out, account deletion and subscription
 * management. Accounts are made on the shared server replacement through signedUpWithRose, then
 * the screen is launched and driven through its view bindings, dialogs and sheets. Effects are
 * checked in stored preferences, the local garden table and the requests captured by servers;
 * before an action a test records how many requests have arrived and hands that count to
 * awaitRequest with a match on path or method. Activities the screen starts are read from the
 * Robolectric shadow instead of being launched.
 */
package com.fenrotor.app.ui.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.fenrotor.app.R
import com.fenrotor.app.databinding.FragmentManageSubscriptionBinding
import com.fenrotor.app.databinding.FragmentProfileBinding
import com.fenrotor.app.ui.MainActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProfileTest : AccountsEnv() {

    /**
     * Binds again on each call, so it reflects whichever fragment is shown after a navigation.
     */
    private fun ActivityScenario<MainActivity>.profile() = FragmentProfileBinding.bind(fragment().requireView())

    private fun ActivityScenario<MainActivity>.text(res: Int) = fragment().getString(res)

    /** The settings row whose title is the given text. */
    private fun ActivityScenario<MainActivity>.row(res: Int): View {
        val container = profile().settingsContainer
        // Finds the settings row whose description or text child shows the string; single() fails
        // the test if no row or more than one matches.
        return (0 until container.childCount).map { container.getChildAt(it) }
            .single { row -> row.allWithId(R.id.description).plus(row.allWithId(R.id.text)).any { (it as TextView).text == text(res) } }
    }

    private fun ActivityScenario<MainActivity>.nextStarted(): Intent? {
        var intent: Intent? = null
        // onActivity runs the block on the main thread, so the intent is captured in a local var
        // and returned afterwards; nextStartedActivity removes the entry it returns, so a later
        // call gives null unless something new was started.
        onActivity { intent = shadowOf(it).nextStartedActivity }
        return intent
    }

    /** Answers the image picker the profile started, as the picker would. */
    private fun ActivityScenario<MainActivity>.pickerAnswers(data: Intent) {
        onActivity {
            // Takes the pending for-result start, checks that it targets the image picker activity
            // and feeds the given data back as RESULT_OK, so the profile's result handling runs as
            // if the picker had returned; the idle after lets that handling finish.
            val started = shadowOf(it).nextStartedActivityForResult
            assertEquals("com.github.drjacky.imagepicker.ImagePickerActivity", started.intent.component!!.className)
            shadowOf(it).receiveResult(started.intent, Activity.RESULT_OK, data)
        }
        idle()
    }

    @Test
    fun renameStoresTheNameAndSendsTheGarden() {
        signedUpWithRose(newEmail(), "secret123", "Ann")
        val scenario = launchAt(R.id.nav_profile)
        scenario.profile().userNameTv.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.name_edit_text).setText("Bea")
        // Counted before the save, so the garden upload awaited below is one sent after the
        // rename.
        val before = servers.received().size
        dialog.findViewById<View>(R.id.save).performClick()

        // The new name must appear in the garden upload body, in prefs and in the header, whose
        // text updates later and so is awaited with until.
        val upload = awaitRequest(before) { it.path().endsWith("garden/save") }
        assertTrue(upload.body().contains("Bea"))
        assertEquals("Bea", prefs.name)
        until { scenario.profile().userNameTv.text.toString() == "Bea" }
    }

    @Test
    fun pickedPhotoBecomesTheAvatarAndDeleteClearsIt() {
        signedUpWithRose(newEmail(), "secret123", "Ann")
        val scenario = launchAt(R.id.nav_profile)
        val image = File(ApplicationProvider.getApplicationContext<android.content.Context>().cacheDir, "avatar.png")
        // Writes a real 16 by 16 PNG into the cache so the picker result points at a readable
        // image file.
        image.outputStream().use { Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        scenario.profile().profileImageAction.performClick()
        var before = servers.received().size
        // The result_type extra set to success together with the file path is the answer that
        // makes the profile store the picked image.
        scenario.pickerAnswers(Intent().setData(Uri.fromFile(image)).putExtra("extra.result_type", "success").putExtra("extra.file_path", image.path))
        until { !prefs.avatar.isNullOrEmpty() }
        // Only the first 20 characters of the stored avatar are kept, enough to find it in the
        // first upload and to show it is absent from the second.
        val avatar = prefs.avatar!!.take(20)
        assertTrue(awaitRequest(before) { it.path().endsWith("garden/save") }.body().contains(avatar))

        scenario.profile().profileImageAction.performClick()
        // The second tap opens a list dialog; item 1 leads to deletion, which the picker answers
        // with result_type delete.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        before = servers.received().size
        scenario.pickerAnswers(Intent().putExtra("extra.result_type", "delete"))
        until { prefs.avatar.isNullOrEmpty() }
        assertFalse(awaitRequest(before) { it.path().endsWith("garden/save") }.body().contains(avatar))
    }

    @Test
    fun measurementUnitsSwitchAndTheSelectedUnitKeepsTheSheetOpen() {
        val scenario = launchAt(R.id.nav_profile)
        val row = scenario.row(R.string.profile_options_measurement_units)
        // Metric is the selection before any change.
        assertEquals(scenario.text(R.string.profile_unit_metric), (row.allWithId(R.id.selected_option).single() as TextView).text)

        row.performClick()
        var sheet = ShadowDialog.getLatestDialog()
        // The option rows are the parents of the check marks, in sheet order.
        var options = sheet.window!!.decorView.allWithId(R.id.check).map { it.parent as View }
        // Option 1 is the current metric unit, so tapping it leaves the sheet open; option 0 is
        // imperial, and choosing it stores measurementUnit 1 and closes the sheet after the idle.
        options[1].performClick()
        assertTrue(sheet.isShowing)
        options[0].performClick()
        idle()
        assertFalse(sheet.isShowing)
        assertEquals(1, prefs.measurementUnit)
        assertEquals(scenario.text(R.string.profile_unit_imperial), (row.allWithId(R.id.selected_option).single() as TextView).text)

        row.performClick()
        sheet = ShadowDialog.getLatestDialog()
        options = sheet.window!!.decorView.allWithId(R.id.check).map { it.parent as View }
        // On reopening, the check mark follows the saved unit: visible on option 0 and INVISIBLE,
        // not GONE, on option 1.
        assertEquals(View.VISIBLE, options[0].allWithId(R.id.check).single().visibility)
        assertEquals(View.INVISIBLE, options[1].allWithId(R.id.check).single().visibility)
    }

    @Test
    fun rateUsAboveThreeStarsOpensTheStoreAndAnyRatingRemovesTheRow() {
        val scenario = launchAt(R.id.nav_profile)
        scenario.row(R.string.profile_options_rate_us).performClick()
        var sheet = ShadowDialog.getLatestDialog().window!!.decorView
        (sheet.allWithId(R.id.rating_bar).single() as RatingBar).rating = 5f
        // Five stars is above three, so rating opens the store page of this package, sets ratedUs
        // and removes the rate us row from the settings list.
        sheet.allWithId(R.id.rate).single().performClick()
        idle()
        assertEquals(Uri.parse("market://details?id=com.fenrotor.app"), scenario.nextStarted()!!.data)
        assertTrue(prefs.ratedUs)
        assertTrue(scenario.profile().settingsContainer.allWithId(R.id.description).none { (it as TextView).text == scenario.text(R.string.profile_options_rate_us) })

        // The flag is reset and profile is left and entered again so the rate us row shows once
        // more for the second rating.
        prefs.ratedUs = false
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        scenario.onActivity { androidx.navigation.Navigation.findNavController(it, R.id.nav_host_fragment).navigate(R.id.nav_profile) }
        scenario.awaitDestination(R.id.nav_profile)
        scenario.row(R.string.profile_options_rate_us).performClick()
        sheet = ShadowDialog.getLatestDialog().window!!.decorView
        (sheet.allWithId(R.id.rating_bar).single() as RatingBar).rating = 3f
        sheet.allWithId(R.id.rate).single().performClick()
        idle()
        assertNull(scenario.nextStarted())
        assertTrue(prefs.ratedUs)
    }

    @Test
    fun feedbackOpensOneMailChooserPerSecondAndTheLegalRowsOpenTheirPages() {
        val scenario = launchAt(R.id.nav_profile)
        val feedback = scenario.row(R.string.profile_options_feedback)
        // Two taps in a row yield one chooser and the second is ignored; after idle(1000) a new
        // tap opens another, which is the one-per-second rule in the test name.
        feedback.performClick()
        feedback.performClick()
        val chooser = scenario.nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals(scenario.text(R.string.url_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertNull(scenario.nextStarted())
        idle(1000)
        feedback.performClick()
        assertEquals(Intent.ACTION_CHOOSER, scenario.nextStarted()!!.action)

        // Each legal row starts a chooser wrapping an intent whose data is the page URL from the
        // row's string resource.
        for ((row, url) in listOf(R.string.profile_options_tos to R.string.url_terms_of_use, R.string.profile_options_privacy to R.string.url_privacy)) {
            scenario.row(row).performClick()
            @Suppress("DEPRECATION")
            val page = scenario.nextStarted()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Uri.parse(scenario.text(url)), page.data)
        }
    }

    @Test
    fun logOutClearsTheAccountAndTheLocalGarden() {
        signedUpWithRose(newEmail(), "secret123", "Ann")
        assertEquals(1, myPlants().size)
        val scenario = launchAt(R.id.nav_profile)
        // A signed-in user gets two profile actions; index 0 logs out and index 1 deletes the
        // account, as the next test relies on.
        assertEquals(2, scenario.profile().profileActionsContainer.childCount)

        scenario.profile().profileActionsContainer.getChildAt(0).performClick()
        // Log out completes asynchronously, so this waits until both the token and the garden are
        // cleared, then idles so the screen redraws.
        until { prefs.token.isNullOrEmpty() && myPlants().isEmpty() }
        idle()
        // After log out userId reads -1, the login button shows and the actions container is
        // empty.
        assertEquals(-1L, prefs.userId)
        assertTrue(myPlants().isEmpty())
        assertTrue(scenario.profile().login.visibility == View.VISIBLE)
        assertEquals(0, scenario.profile().profileActionsContainer.childCount)
    }

    @Test
    fun deleteAccountReachesTheServerAndClears() {
        val email = newEmail()
        signedUpWithRose(email, "secret123", "Ann")
        val token = prefs.token
        val scenario = launchAt(R.id.nav_profile)

        scenario.profile().profileActionsContainer.getChildAt(1).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete_button).performClick()
        // The DELETE request to the account path must carry the token saved at sign-up as its
        // authorization.
        val delete = awaitRequest { it.method() == "DELETE" && it.path().endsWith("users/appleAccount") }
        assertEquals(token, delete.authorization())
        until { prefs.token.isNullOrEmpty() && myPlants().isEmpty() }
        assertTrue(myPlants().isEmpty())
        // Signing in again with the same credentials gives no token, showing the server no longer
        // has the account.
        assertTrue(runBlocking(Dispatchers.IO) { repository.signIn(email, "secret123", "com.fenrotor.app") }.token.isNullOrEmpty())
    }

    @Test
    fun manageSubscriptionOpensForAPaidUserAndKeepPlanGoesBack() {
        signedUpWithRose(newEmail(), "secret123", "Ann")
        prefs.isFirstTimeLaunch = false
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        // Not a first launch, so the app opens on the paywall; paid is set only after that, and
        // profile is reached by navigation.
        scenario.awaitDestination(R.id.nav_premium_paywall)
        idle()
        prefs.paid = true
        scenario.onActivity { androidx.navigation.Navigation.findNavController(it, R.id.nav_host_fragment).navigate(R.id.nav_profile) }
        scenario.awaitDestination(R.id.nav_profile)

        scenario.profile().manageSubscription.performClick()
        scenario.awaitDestination(R.id.nav_manage_subscription)
        val screen = FragmentManageSubscriptionBinding.bind(scenario.fragment().requireView())
        // The manage subscription screen is expected to list six feature rows.
        assertEquals(6, screen.featuresContainer.childCount)
        screen.keepPlan.performClick()
        scenario.awaitDestination(R.id.nav_profile)
    }

    @Test
    fun restoreRowServesAsManageSubscriptionOnlyForAnAnonymousPaidUser() {
        val scenario = launchAt(R.id.nav_profile)
        // With no account the restore purchase row is visible.
        assertEquals(View.VISIBLE, scenario.row(R.string.profile_options_restore_purchase).visibility)

        prefs.paid = true
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        scenario.onActivity { androidx.navigation.Navigation.findNavController(it, R.id.nav_host_fragment).navigate(R.id.nav_profile) }
        scenario.awaitDestination(R.id.nav_profile)
        // For a paid user without an account the manage subscription button hides and the row
        // titled manage subscription opens that screen instead.
        assertEquals(View.GONE, scenario.profile().manageSubscription.visibility)
        scenario.row(R.string.profile_option_manage_subscription).performClick()
        scenario.awaitDestination(R.id.nav_manage_subscription)
    }
}
