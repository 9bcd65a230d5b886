/*
 * Builds the navigation action that returns from the no-result screen to scanning, with the mode
 * in a Bundle under the key "mode". The private constructor leaves the companion factory as the
 * only way to get one.
 */
package com.fenrotor.app.ui.pages.home.scan.result

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fenrotor.app.R

class NoScanResultFragmentDirections private constructor() {
  private data class NavigateToScan(
    val mode: Int
  ) : NavDirections {
    override val actionId: Int = R.id.navigate_to_scan

    /**
     * Built again on every read, so each access returns a new Bundle.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("mode", this.mode)
        return result
      }
  }

  companion object {
    fun navigateToScan(mode: Int): NavDirections = NavigateToScan(mode)
  }
}
