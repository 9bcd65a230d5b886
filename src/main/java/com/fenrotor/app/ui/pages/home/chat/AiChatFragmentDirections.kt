/*
 * Builds the navigation action that opens the premium paywall, putting the optional fragment
 * string into the argument Bundle under the key "fragment". The private constructor leaves the
 * companion factory as the only way to create it.
 */
package com.fenrotor.app.ui.pages.home.chat

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fenrotor.app.R

class AiChatFragmentDirections private constructor() {
  private data class NavigateToPaywallPremium(
    val fragment: String?
  ) : NavDirections {
    override val actionId: Int = R.id.navigate_to_paywall_premium

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("fragment", this.fragment)
        return result
      }
  }

  companion object {
    fun navigateToPaywallPremium(fragment: String?): NavDirections =
        NavigateToPaywallPremium(fragment)
  }
}
