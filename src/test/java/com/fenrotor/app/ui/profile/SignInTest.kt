/*
 * Tests of the create account screen and its sign-up and sign-in bottom sheets, opened from the
 * profile's login button or by launching the screen directly. The sheets are child dialog
 * fragments of the current fragment, found by tag after an idle and then bound to their view
 * bindings. Both sheets reuse firstEditText and secondEditText for successive steps, and
 * continueButton is enabled only when both fields hold text. Checks cover the stored token, userId
 * and name, the garden upload and download against the server replacement, field validation
 * errors, and social buttons that log unavailability and store nothing.
 */
package com.fenrotor.app.ui.profile

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ActivityScenario
import com.fenrotor.app.R
import com.fenrotor.app.databinding.BottomsheetSignInBinding
import com.fenrotor.app.databinding.BottomsheetSignUpBinding
import com.fenrotor.app.databinding.FragmentProfileBinding
import com.fenrotor.app.databinding.FragmentSignInBinding
import com.fenrotor.app.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SignInTest : AccountsEnv() {

    private fun ActivityScenario<MainActivity>.signInScreen() = FragmentSignInBinding.bind(fragment().requireView())

    private fun ActivityScenario<MainActivity>.dialog(tag: String): DialogFragment {
        // Idles first so a dialog fragment just requested has been added before the tag lookup; if
        // none is found the cast of null fails the test.
        idle()
        return fragment().childFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    /** Profile → sign in → "Log in" link → the sign-in sheet. */
    private fun openSignInSheet(scenario: ActivityScenario<MainActivity>): BottomsheetSignInBinding {
        FragmentProfileBinding.bind(scenario.fragment().requireView()).login.performClick()
        scenario.awaitDestination(R.id.nav_create_account)
        val screen = scenario.signInScreen()
        // The login text holds exactly one clickable span; calling its onClick switches the screen
        // to log-in mode, which the button label then confirms.
        val link = (screen.loginText.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        link.single().onClick(screen.loginText)
        assertEquals(scenario.fragment().getString(R.string.login_button_login), screen.actionButton.text.toString())
        screen.actionButton.performClick()
        return BottomsheetSignInBinding.bind(scenario.dialog("Sign in dialog").requireView())
    }

    @Test
    fun signUpMakesTheAccountStoresTheProfileAndUploadsTheLocalGarden() {
        val email = newEmail()
        val scenario = launchAt(R.id.nav_profile)
        // A plant saved before sign-up sits in the local garden and is expected in the upload for
        // the new account.
        runBlocking(Dispatchers.IO) { repository.savePlant(repository.getPlant(8)) }
        FragmentProfileBinding.bind(scenario.fragment().requireView()).login.performClick()
        scenario.awaitDestination(R.id.nav_create_account)
        scenario.signInScreen().actionButton.performClick()
        val sheet = BottomsheetSignUpBinding.bind(scenario.dialog("Sign up dialog").requireView())

        // The sheet has two steps in the same two fields: name and email first, then password and
        // its confirmation after continue.
        sheet.firstEditText.setText("Ann")
        sheet.secondEditText.setText(email)
        sheet.continueButton.performClick()
        sheet.firstEditText.setText("secret123")
        sheet.secondEditText.setText("secret123")
        assertTrue(sheet.continueButton.isEnabled)
        val before = servers.received().size
        sheet.continueButton.performClick()

        // Success shows the result panel inside the sheet, titled with the success text, instead
        // of closing it.
        until { sheet.loginError.root.visibility == View.VISIBLE }
        assertEquals(scenario.fragment().getString(R.string.sign_up_success_dialog_title), sheet.loginError.title.text.toString())
        assertFalse(prefs.token.isNullOrEmpty())
        assertTrue(prefs.userId > 0)
        assertEquals("Ann", prefs.name)
        val upload = awaitRequest(before) { it.path().endsWith("garden/save") }
        // The upload body must name the new userId and the Rose.
        assertTrue(upload.body().contains("\"user_id\":${prefs.userId}"))
        assertTrue(upload.body().contains("Rose"))

        // The panel's searchAnother button goes back to profile, which shows the new name.
        sheet.loginError.searchAnother.performClick()
        scenario.awaitDestination(R.id.nav_profile)
        assertEquals("Ann", FragmentProfileBinding.bind(scenario.fragment().requireView()).userNameTv.text.toString())
    }

    @Test
    fun signInBringsTheServerGardenIntoTheLocalGarden() {
        val email = newEmail()
        signedUpWithRose(email, "secret123", "Ann")
        // Log out empties the local garden, so any plant found after sign-in came from the server.
        runBlocking(Dispatchers.IO) { repository.logout() }
        assertTrue(myPlants().isEmpty())

        val scenario = launchAt(R.id.nav_profile)
        val sheet = openSignInSheet(scenario)
        sheet.firstEditText.setText(email)
        sheet.secondEditText.setText("secret123")
        sheet.continueButton.performClick()

        scenario.awaitDestination(R.id.nav_profile)
        assertFalse(prefs.token.isNullOrEmpty())
        // Only plant 8 arrives, the one saved with the account.
        assertEquals(listOf(8L), myPlants().map { it.plantId })
        assertEquals("Ann", FragmentProfileBinding.bind(scenario.fragment().requireView()).userNameTv.text.toString())
    }

    @Test
    fun wrongPasswordShowsTheErrorPanelAndInvalidEntriesAreStoppedBeforeTheServer() {
        val email = newEmail()
        signedUpWithRose(email, "secret123", "Ann")
        runBlocking(Dispatchers.IO) { repository.logout() }
        val scenario = launchAt(R.id.nav_profile)
        val sheet = openSignInSheet(scenario)

        // Continue stays off until both fields hold text; a malformed email never reaches the server.
        assertFalse(sheet.continueButton.isEnabled)
        sheet.firstEditText.setText("not-an-email")
        assertFalse(sheet.continueButton.isEnabled)
        sheet.secondEditText.setText("secret123")
        assertTrue(sheet.continueButton.isEnabled)
        val before = servers.received().size
        sheet.continueButton.performClick()
        idle(500)
        // The email error shows on the field and no login request appears among the requests
        // received after the count.
        assertEquals(scenario.fragment().getString(R.string.sign_in_dialog_email_error), sheet.firstEditText.error?.toString())
        assertTrue(servers.received().drop(before).none { it.path().endsWith("auth/login") })

        sheet.firstEditText.setText(email)
        sheet.secondEditText.setText("wrong-password")
        sheet.continueButton.performClick()
        // A wrong password shows the error panel in place of the sheet content, stores no token
        // and leaves the app on the create account screen.
        until { sheet.loginError.root.visibility == View.VISIBLE }
        assertEquals(View.GONE, sheet.content.visibility)
        assertTrue(prefs.token.isNullOrEmpty())
        assertEquals(R.id.nav_create_account, scenario.destination())
    }

    @Test
    fun signUpContinueFollowsBothFieldsAndAnInvalidEmailKeepsTheNameStep() {
        val scenario = launchAt(R.id.nav_create_account)
        scenario.signInScreen().actionButton.performClick()
        val sheet = BottomsheetSignUpBinding.bind(scenario.dialog("Sign up dialog").requireView())

        assertFalse(sheet.continueButton.isEnabled)
        sheet.firstEditText.setText("Ann")
        sheet.secondEditText.setText("ann.example.com")
        assertTrue(sheet.continueButton.isEnabled)
        sheet.continueButton.performClick()
        // An invalid email sets the error on the second field's layout and keeps the typed value,
        // so the sheet stays on the name step.
        assertEquals(scenario.fragment().getString(R.string.sign_in_dialog_email_error), sheet.secondLayout.error?.toString())
        assertEquals("ann.example.com", sheet.secondEditText.text.toString())

        sheet.secondEditText.setText(newEmail())
        sheet.continueButton.performClick()
        // The password step starts with empty fields, so continue is off again.
        assertEquals("", sheet.firstEditText.text.toString())
        assertFalse(sheet.continueButton.isEnabled)
        sheet.firstEditText.setText("secret123")
        sheet.secondEditText.setText("secret124")
        sheet.continueButton.performClick()
        // Mismatched passwords set an error on the second field and no token is stored.
        assertEquals(scenario.fragment().getString(R.string.sign_in_dialog_password_does_not_match), sheet.secondLayout.error?.toString())
        assertTrue(prefs.token.isNullOrEmpty())
    }

    @Test
    fun googleAndFacebookAnswerUnavailableTheFailureShowsAndNothingIsStored() {
        val scenario = launchAt(R.id.nav_create_account)
        val before = servers.received().size

        // Under Robolectric the Google button ends in a not available message logged under
        // Login:OneTap.
        scenario.signInScreen().googleButton.performClick()
        idle(500)
        assertTrue(ShadowLog.getLogsForTag("Login:OneTap").any { it.msg.contains("not available") })

        scenario.signInScreen().facebookButton.performClick()
        idle(500)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The Facebook button shows a dialog and logs not available under signin; no auth request
        // reaches the server and the screen does not change.
        assertTrue(ShadowLog.getLogsForTag("signin").any { it.msg.contains("not available") })

        assertTrue(prefs.token.isNullOrEmpty())
        assertTrue(servers.received().drop(before).none { it.path().contains("auth/") })
        assertEquals(R.id.nav_create_account, scenario.destination())
    }
}
