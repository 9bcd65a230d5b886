/*
 * Builds the two navigation actions that leave the plant details screen: one to the garden with no
 * arguments, and one to the premium paywall that passes an optional "fragment" string.
 */
package com.fenrotor.app.ui.pages.home.details

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenrotor.app.R

class PlantDetailsFragmentDirections private constructor() {
  private data class NavigateToPaywallPremium(
    val fragment: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.navigate_to_paywall_premium

    /**
     * A new Bundle is built on every read; a null fragment is still written under the key, as a
     * null value.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("fragment", this.fragment)
        return result
      }
  }

  companion object {
    public fun navigateToGarden(): NavDirections =
        ActionOnlyNavDirections(R.id.navigate_to_garden)

    public fun navigateToPaywallPremium(fragment: String?): NavDirections =
        NavigateToPaywallPremium(fragment)
  }
}
