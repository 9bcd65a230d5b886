package com.fenrotor.app.ui.chat

import androidx.test.core.app.ActivityScenario
import com.fenrotor.app.R
import com.fenrotor.app.TestEnv
import com.fenrotor.app.databinding.FragmentAiChatOnboardingBinding
import com.fenrotor.app.ui.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AiChatTest : TestEnv() {

    /** Starts the app as a returning unpaid user and switches to the AI chat tab. */
    private fun openChatTab(): ActivityScenario<MainActivity> {
        prefs.isFirstTimeLaunch = false
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.awaitDestination(R.id.nav_premium_paywall)
        scenario.onActivity {
            it.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.nav_ai_chat_onboarding
        }
        scenario.awaitDestination(R.id.nav_ai_chat_onboarding)
        return scenario
    }

    @Test
    fun theChatTabOpens() {
        val scenario = openChatTab()
        FragmentAiChatOnboardingBinding.bind(scenario.fragment().requireView())
    }
}
