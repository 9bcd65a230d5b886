/*
 * Supplies the profile screen's navigation actions as argument-free NavDirections, each wrapping
 * one action id for a NavController to follow.
 */
package com.fenrotor.app.ui.pages.home.explore.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.fenrotor.app.R

/**
 * The private constructor leaves the companion functions as the only way to get these directions.
 */
class ProfileFragmentDirections private constructor() {
  companion object {
    fun navigateToCreateAccount(): NavDirections =
        ActionOnlyNavDirections(R.id.navigate_to_create_account)

    fun navigateToHowItWorks(): NavDirections = ActionOnlyNavDirections(R.id.navigate_to_how_it_works)

    fun navigateToManageSubscription(): NavDirections =
        ActionOnlyNavDirections(R.id.navigate_to_manage_subscription)
  }
}
