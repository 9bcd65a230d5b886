/*
 * Builds the navigation actions that leave the scan progress screen. Each companion function wraps
 * its argument in a private data class implementing NavDirections, which pairs a fixed action id
 * with a Bundle holding that argument. Three actions carry an Int under "mode" and the paywall
 * action carries a nullable String under "fragment". Being data classes, two directions with equal
 * arguments compare equal.
 */
package com.fenrotor.app.ui.pages.home.scan

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fenrotor.app.R

/**
 * The private constructor leaves the companion functions as the only entry point, and callers see
 * only the NavDirections interface.
 */
class ScanProgressFragmentDirections private constructor() {
    companion object {
        fun navigateToEmptyResults(mode: Int): NavDirections = NavigateToEmptyResults(mode)
        fun navigateToOneResult(mode: Int): NavDirections = NavigateToOneResult(mode)
        fun navigateToSeveralResults(mode: Int): NavDirections = NavigateToSeveralResults(mode)
        fun navigateToPaywallPremium(fragment: String?): NavDirections = NavigateToPaywallPremium(fragment)
    }

    private data class NavigateToEmptyResults(
        val mode: Int
    ) : NavDirections {
        override val actionId: Int = R.id.navigate_to_empty_results

        /**
         * The getter builds a fresh Bundle on each read, so a caller that changes the returned
         * Bundle does not affect later reads or the stored mode.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("mode", this.mode)
                return result
            }
    }

    private data class NavigateToOneResult(
        val mode: Int
    ) : NavDirections {
        override val actionId: Int = R.id.navigate_to_one_result

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("mode", this.mode)
                return result
            }
    }

    private data class NavigateToSeveralResults(
        val mode: Int
    ) : NavDirections {
        override val actionId: Int = R.id.navigate_to_several_results

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("mode", this.mode)
                return result
            }
    }

    private data class NavigateToPaywallPremium(
        val fragment: String?
    ) : NavDirections {
        override val actionId: Int = R.id.navigate_to_paywall_premium

        /**
         * A null fragment is still put under the "fragment" key, so the key is present with a null
         * value.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("fragment", this.fragment)
                return result
            }
    }
}
