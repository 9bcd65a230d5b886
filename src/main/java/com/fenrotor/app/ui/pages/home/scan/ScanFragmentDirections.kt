/*
 * Supplies the directions that leave the scan screen: to scan progress with an integer mode, or to
 * the premium paywall with a nullable "fragment" string. Each read of arguments builds a new
 * Bundle whose keys match those read by ScanFragmentArgs and PremiumPaywallFragmentArgs.
 */
package com.fenrotor.app.ui.pages.home.scan

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fenrotor.app.R

class ScanFragmentDirections private constructor() {
    private data class NavigateToScanProgress(public val mode: Int) : NavDirections {
      override public val actionId: Int = R.id.navigate_to_scan_progress

      override public val arguments: Bundle
        get() {
          val result = Bundle()
          result.putInt("mode", this.mode)
          return result
        }
    }

    private data class NavigateToPaywallPremium(public val fragment: String?) : NavDirections {
      override public val actionId: Int = R.id.navigate_to_paywall_premium

      override public val arguments: Bundle
        get() {
          val result = Bundle()
          // Written even when null, so the paywall's argument reader finds the key and accepts the
          // null.
          result.putString("fragment", this.fragment)
          return result
        }
    }
    public companion object {
      public fun navigateToScanProgress(mode: Int): NavDirections = NavigateToScanProgress(mode)

      public fun navigateToPaywallPremium(fragment: String?): NavDirections = NavigateToPaywallPremium(fragment)
    }
}
