/*
 * Exercises the AI chat: a dialog's first and later messages, the unpaid message limit, leaving
 * while a reply loads, a failing server with delete and resend, and copying a reply. openChat
 * launches as a returning unpaid user, waits for the registered chat user id and opens the chat
 * through the onboarding field. send types and taps send; awaitLastReply polls until the newest
 * bubble has text and no spinner. Dialog requests are counted before each send, so the tests can
 * see exactly what each send asked of the server and how many tries it took.
 */
package com.fenrotor.app.ui.chat

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.navigation.Navigation.findNavController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.fenrotor.app.R
import com.fenrotor.app.TestEnv
import com.fenrotor.app.databinding.FragmentAiChatBinding
import com.fenrotor.app.databinding.FragmentAiChatOnboardingBinding
import com.fenrotor.app.databinding.ItemAiChatMessageChatBinding
import com.fenrotor.app.ui.MainActivity
import com.fenrotor.app.ui.pages.home.chat.AiChatAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AiChatTest : TestEnv() {

    /**
     * Holds every request the servers have seen on a dialogs path, both the ones that open a
     * dialog and the posts to /dialogs/N. Tests note the size before sending and drop that many.
     */
    private fun chatRequests() = servers.received().filter { it.path().contains("/chat/api/dialogs") }

    /**
     * Starts the app as a returning unpaid user, waits for the chat user that MainActivity registers,
     * switches to the AI chat tab and taps its field, which opens the chat.
     */
    private fun openChat(): ActivityScenario<MainActivity> {
        prefs.isFirstTimeLaunch = false
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.awaitDestination(R.id.nav_premium_paywall)
        // Idles while the chat user id is empty, at most 100 rounds. The dialog requests carry
        // this id in their bearer token, so sending before it exists would not come from a
        // registered user.
        repeat(100) { if (prefs.chatUserId.isNullOrEmpty()) idle(100) }
        scenario.onActivity {
            it.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.nav_ai_chat_onboarding
        }
        scenario.awaitDestination(R.id.nav_ai_chat_onboarding)
        FragmentAiChatOnboardingBinding.bind(scenario.fragment().requireView()).searchEditText.performClick()
        scenario.awaitDestination(R.id.nav_ai_chat)
        return scenario
    }

    private fun ActivityScenario<MainActivity>.chat() = FragmentAiChatBinding.bind(fragment().requireView())

    private fun ActivityScenario<MainActivity>.send(text: String) {
        val chat = chat()
        chat.searchEditText.setText(text)
        // The send button must be enabled once the field holds text.
        assertTrue(chat.sendButton.isEnabled)
        chat.sendButton.performClick()
    }

    /** Runs the app until the last chat bubble has stopped loading, and gives its row. */
    private fun ActivityScenario<MainActivity>.awaitLastReply(): ItemAiChatMessageChatBinding {
        repeat(100) {
            idle(100)
            val rv = chat().recyclerView
            // The last adapter position holds the newest bubble. Its holder is null until that row
            // is laid out, which fails the is check and keeps the loop polling.
            val holder = rv.findViewHolderForAdapterPosition(rv.adapter!!.itemCount - 1)
            // A row counts as answered only when its spinner is gone and its text is set. More
            // than one row is also required, so a list holding a single bubble is never taken as
            // the reply.
            if (holder is AiChatAdapter.AiChatMessageChatViewHolder && holder.binding.loading.visibility == View.GONE &&
                !holder.binding.messageText.text.isNullOrEmpty() && rv.adapter!!.itemCount > 1
            ) return holder.binding
        }
        // After 100 rounds of idle(100) without a finished bubble, the test fails.
        throw AssertionError("no reply came")
    }

    @Test
    fun aFirstMessageOpensADialogAndASecondSendsTheWholeHistoryToIt() {
        val scenario = openChat()
        val before = chatRequests().size

        scenario.send("How do I water my Monstera?")
        val reply = scenario.awaitLastReply().messageText.text.toString()
        // single() asserts that the first send made exactly one new dialogs request, the one that
        // opens the dialog.
        val first = chatRequests().drop(before).single()
        assertTrue(first.path().endsWith("/chat/api/dialogs"))
        // The token is the chat user id and the package name joined by a colon, e.g. "Bearer
        // u1:com.fenrotor.app".
        assertEquals("Bearer ${prefs.chatUserId}:com.fenrotor.app", first.authorization())
        assertTrue(reply, reply.startsWith("Monstera - watering:"))

        scenario.send("And the light?")
        val second = scenario.awaitLastReply().messageText.text.toString()
        assertNotEquals(reply, second)
        // The second send must also add exactly one request after the first.
        val next = chatRequests().drop(before + 1).single()
        // The server numbers the dialogs it opens in order: those asked for by registered users.
        val registered = servers.received().filter { it.path().endsWith("/chat/api/user/register") }
            .map { JsonParser.parseString(it.body()).asJsonObject["user_id"].asString }.toSet()
        // Counts dialog openings (paths ending exactly in /dialogs) whose token user is a
        // registered one. The token is stripped of "Bearer " and of everything from the last
        // colon, so "Bearer u1:com.fenrotor.app" gives u1. For example, if two earlier tests in
        // the run opened dialogs, this test's dialog is number 3.
        val dialogId = chatRequests().count {
            it.path().endsWith("/chat/api/dialogs") && it.authorization().removePrefix("Bearer ").substringBeforeLast(':') in registered
        }
        assertTrue(next.path(), next.path().endsWith("/chat/api/dialogs/$dialogId"))
        // The body of the second request is a JSON array of role/content objects holding the whole
        // history, the first reply included.
        val history = JsonParser.parseString(next.body()).asJsonArray.map {
            it.asJsonObject["role"].asString to it.asJsonObject["content"].asString
        }
        assertEquals(
            listOf("user" to "How do I water my Monstera?", "assistant" to reply, "user" to "And the light?"),
            history
        )
        // Each of the two sends counts one message toward the limit.
        assertEquals(2, prefs.chatMessagesCount)
    }

    @Test
    fun theFourthMessageOfAnUnpaidUserShowsTheLimitWhoseTapOpensThePaywallAndLeavingAsksFirst() {
        // Three messages are already counted, so this send is the fourth, over the unpaid limit.
        prefs.chatMessagesCount = 3
        val scenario = openChat()
        val before = chatRequests().size

        scenario.send("One more question")
        val limit = scenario.awaitLastReply()
        assertEquals(
            ApplicationProvider.getApplicationContext<Context>().getString(R.string.ai_chat_message_limit),
            limit.messageText.text.toString()
        )
        // The limit bubble is made in the app: no dialogs request goes out for it.
        assertEquals(before, chatRequests().size)
        limit.root.performClick()
        // Tapping the limit bubble opens the premium paywall.
        scenario.awaitDestination(R.id.nav_premium_paywall)

        // Back on the chat (its view made anew), back asks before leaving; staying keeps the chat.
        scenario.onActivity { findNavController(it, R.id.nav_host_fragment).popBackStack() }
        scenario.awaitDestination(R.id.nav_ai_chat)
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        idle()
        // Back on the chat shows a dialog with stay and leave buttons; stay must keep the user on
        // the chat.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.stay_button).performClick()
        idle()
        assertEquals(R.id.nav_ai_chat, scenario.destination())

        // The close button asks through the same dialog, and leave returns to the onboarding tab.
        scenario.chat().close.performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.leave_button).performClick()
        scenario.awaitDestination(R.id.nav_ai_chat_onboarding)
    }

    @Test
    fun leavingWhileAReplyLoadsDropsItQuietly() {
        val scenario = openChat()
        // uncaught gathers the throwables raised during the block. A reply that arrives after the
        // chat's view is gone must raise none.
        val crashes = uncaught {
            scenario.send("Is it too late to repot?")
            scenario.onActivity {
                findNavController(it, R.id.nav_host_fragment).popBackStack()
                // Runs the pop at once, so the chat fragment is gone while its reply request is
                // still open.
                it.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.executePendingTransactions()
            }
            // Gives the pending reply time to come back after the view has gone.
            idle(1000)
        }
        assertEquals(emptyList<Throwable>(), crashes)
        // Popping the chat lands on the onboarding tab.
        assertEquals(R.id.nav_ai_chat_onboarding, scenario.destination())
    }

    @Test
    fun aFailingServerShowsTheErrorAfterThreeTriesWhichCanBeDeletedOrResent() {
        val scenario = openChat()
        val userId = prefs.chatUserId
        // An id the server never registered makes the dialog requests fail; the real id is kept so
        // it can be restored before the resend.
        prefs.chatUserId = "not-registered"

        scenario.send("Hello?")
        // This first send also ends in an error row. The row's menu is opened and its delete used,
        // which must remove exactly one row.
        scenario.awaitLastReply().root.performClick()
        idle()
        val rows = scenario.chat().recyclerView.adapter!!.itemCount
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete).performClick()
        idle()
        assertEquals(rows - 1, scenario.chat().recyclerView.adapter!!.itemCount)

        val before = chatRequests().size
        scenario.send("Why are my Rose leaves yellow?")
        val error = scenario.awaitLastReply()
        // One message makes three requests: the app tries three times before showing the error
        // bubble and its icon.
        assertEquals(3, chatRequests().size - before)
        assertEquals(
            ApplicationProvider.getApplicationContext<Context>().getString(R.string.ai_chat_error_message),
            error.messageText.text.toString()
        )
        assertEquals(View.VISIBLE, error.errorIcon.visibility)

        // Restores the registered id so that the resend succeeds.
        prefs.chatUserId = userId
        error.root.performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.resend).performClick()
        val reply = scenario.awaitLastReply()
        assertTrue(reply.messageText.text.toString().startsWith("Rose - watering:"))
        assertEquals(View.GONE, reply.errorIcon.visibility)
        // The resend adds a single request, four in all since this send.
        assertEquals(4, chatRequests().size - before)
    }

    @Test
    fun copyPutsTheReplyOnTheClipboard() {
        val scenario = openChat()
        scenario.send("How much light does Lavender need?")
        val reply = scenario.awaitLastReply()
        idle(3000)

        reply.copyButton.performClick()
        val clipboard = ApplicationProvider.getApplicationContext<Context>()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip's first item must hold the bubble's exact text, and a toast confirms the copy.
        assertEquals(reply.messageText.text.toString(), clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(
            ApplicationProvider.getApplicationContext<Context>().getString(R.string.ai_chat_message_copied),
            ShadowToast.getTextOfLatestToast()
        )
    }
}
