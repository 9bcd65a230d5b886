/*
 * Builds the splash screen's navigation directions: argument-free actions to home and welcome, and
 * a paywall action that carries a nullable source string.
 */
package com.fenrotor.app.ui.pages.splash

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenrotor.app.R

class SplashFragmentDirections private constructor() {
    private data class ActionNavSplashToNavPremiumPaywall(val fragment: String?) : NavDirections {
        override val actionId: Int = R.id.action_nav_splash_to_nav_premium_paywall

        override val arguments: Bundle
            get() {
                // A new Bundle is built on each read and holds the source under the key
                // "fragment". A null source is stored as null.
                val result = Bundle()
                result.putString("fragment", this.fragment)
                return result
            }
    }

    companion object {
        fun navigateToHome(): NavDirections = ActionOnlyNavDirections(R.id.navigate_to_home)

        fun navigateToWelcome(): NavDirections = ActionOnlyNavDirections(R.id.navigate_to_welcome)

        fun actionNavSplashToNavPremiumPaywall(fragment: String?): NavDirections =
            ActionNavSplashToNavPremiumPaywall(fragment)
    }
}
