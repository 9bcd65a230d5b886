/*
 * Builds the navigation directions for the onboarding screen's paywall action, which takes no
 * arguments. It is exposed only through a companion object.
 */
package com.fenrotor.app.ui.pages.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.fenrotor.app.R

class OnboardingFragmentDirections private constructor() {
  public companion object {
    public fun navigateToPaywall(): NavDirections =
        ActionOnlyNavDirections(R.id.navigate_to_paywall)
  }
}
