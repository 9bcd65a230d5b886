/*
 * Supplies the paywall's navigation directions: one argument-free action leading to the explore
 * destination.
 */
package com.fenrotor.app.ui.pages.paywall

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenrotor.app.R

/**
 * The private constructor blocks instances, so directions come from the companion only.
 */
class PaywallFragmentDirections private constructor() {
    companion object {
        fun navigateToExplore(): NavDirections =
            ActionOnlyNavDirections(R.id.navigate_to_explore)
    }
}
