/*
 * Builds the navigation directions for the scan action, carrying the mode as an Int argument. The
 * constructor is private, so instances come only from the companion factory.
 */
package com.fenrotor.app.ui.pages.home.diagnose.history

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fenrotor.app.R

class DiseaseScanHistoryFragmentDirections private constructor() {

  private data class NavigateToScan(
    val mode: Int,
  ) : NavDirections {
    override val actionId: Int = R.id.navigate_to_scan

    override val arguments: Bundle
      get() = Bundle().apply {
        // Each read of arguments builds a new Bundle with the stored mode under the "mode" key.
        this.putInt("mode", mode)
      }
  }

  public companion object {
    public fun navigateToScan(mode: Int): NavDirections = NavigateToScan(mode)
  }
}
