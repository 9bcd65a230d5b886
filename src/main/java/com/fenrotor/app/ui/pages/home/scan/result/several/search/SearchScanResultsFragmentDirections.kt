/*
 * Builds the navigation actions that leave the search results screen. Each companion factory wraps
 * its arguments in a private NavDirections. Its actionId names the destination, and its arguments
 * getter packs the values into a new Bundle on every read. Callers only ever get the NavDirections
 * interface, and the private constructor leaves the companion as the only way in.
 */
package com.fenrotor.app.ui.pages.home.scan.result.several.search

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fenrotor.app.R

class SearchScanResultsFragmentDirections private constructor() {
  private data class NavigateToDiseaseDetails(
    public val diseaseId: Long
  ) : NavDirections {
    public override val actionId: Int = R.id.navigate_to_disease_details

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The Bundle keys ("diseaseId", "mode", "plantId", "saveToHistory") must match the
        // argument names the destination screens read back.
        result.putLong("diseaseId", this.diseaseId)
        return result
      }
  }

  private data class NavigateToScan(
    public val mode: Int
  ) : NavDirections {
    public override val actionId: Int = R.id.navigate_to_scan

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("mode", this.mode)
        return result
      }
  }

  private data class NavigateToDetails(
    public val plantId: Long,
    public val saveToHistory: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.navigate_to_details

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("plantId", this.plantId)
        result.putBoolean("saveToHistory", this.saveToHistory)
        return result
      }
  }

  public companion object {
    public fun navigateToDiseaseDetails(diseaseId: Long): NavDirections =
        NavigateToDiseaseDetails(diseaseId)

    public fun navigateToScan(mode: Int): NavDirections = NavigateToScan(mode)

    public fun navigateToDetails(plantId: Long, saveToHistory: Boolean): NavDirections =
        NavigateToDetails(plantId, saveToHistory)
  }
}
