/*
 * Provides the single direction from the premium paywall to explore; it carries only the action
 * id, with an empty argument Bundle.
 */
package com.fenrotor.app.ui.pages.home.premium

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenrotor.app.R

class  PremiumPaywallFragmentDirections private constructor() {
    public companion object {
      public fun actionNavPremiumPaywallToNavExplore(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_premium_paywall_to_nav_explore)
    }
}
