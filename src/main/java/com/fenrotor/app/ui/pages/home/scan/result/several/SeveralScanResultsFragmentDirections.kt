/*
 * Builds the two NavDirections this screen uses. Each private data class holds one argument, puts
 * it in a new Bundle and supplies its action id from R. The companion functions return them as
 * plain NavDirections, and are the only way to create them.
 */
package com.fenrotor.app.ui.pages.home.scan.result.several

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fenrotor.app.R

class SeveralScanResultsFragmentDirections private constructor() {
  /**
   * Being a data class, two directions with the same name are equal.
   */
  private data class NavigateToPlantSearch(
    val name: String
  ) : NavDirections {
    override val actionId: Int = R.id.navigate_to_plant_search

    override val arguments: Bundle
      get() {
        // A fresh Bundle is built each time arguments is read.
        val result = Bundle()
        result.putString("name", this.name)
        return result
      }
  }

  private data class NavigateToScan(
    val mode: Int
  ) : NavDirections {
    override val actionId: Int = R.id.navigate_to_scan

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // mode is passed as an Int; SeveralScanResultsFragment supplies the scan view model's
        // mode.
        result.putInt("mode", this.mode)
        return result
      }
  }

  companion object {
    fun navigateToPlantSearch(name: String): NavDirections = NavigateToPlantSearch(name)

    fun navigateToScan(mode: Int): NavDirections = NavigateToScan(mode)
  }
}
