/*
 * Supplies the argument-free navigation action from onboarding to the chat; the private
 * constructor leaves the companion function as the only way in.
 */
package com.fenrotor.app.ui.pages.home.chat.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenrotor.app.R

class AiChatOnboardingFragmentDirections private constructor() {
  companion object {
    public fun navigateToAiChat(): NavDirections =
        ActionOnlyNavDirections(R.id.navigate_to_ai_chat)
  }
}
