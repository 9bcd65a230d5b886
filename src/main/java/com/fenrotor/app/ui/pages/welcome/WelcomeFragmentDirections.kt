/*
 * Supplies the argument-free navigation action from the welcome screen to onboarding; the private
 * constructor leaves the companion factory as the only way to get it.
 */
package com.fenrotor.app.ui.pages.welcome

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenrotor.app.R

class WelcomeFragmentDirections private constructor() {
  companion object {
    fun navigateToOnboarding(): NavDirections = ActionOnlyNavDirections(R.id.navigate_to_onboarding)
  }
}
