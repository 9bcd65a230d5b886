/*
 * Builds the navigation actions that lead out of this screen, each pairing a navigation graph
 * action id with the arguments handed to the destination. The private constructor and the private
 * data classes leave the companion factories as the only entry point, and these return plain
 * NavDirections.
 */
package com.fenrotor.app.ui.pages.home.scan.result.one

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fenrotor.app.R

class OneScanResultFragmentDirections private constructor() {
  private data class NavigateToScan(
    val mode: Int
  ) : NavDirections {
    override val actionId: Int = R.id.navigate_to_scan

    /**
     * A new Bundle is built on every read, so each caller gets its own copy of the current fields.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("mode", this.mode)
        return result
      }
  }

  private data class NavigateToPlantDetails(
    val plantId: Long,
    val saveToHistory: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.navigate_to_plant_details

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("plantId", this.plantId)
        result.putBoolean("saveToHistory", this.saveToHistory)
        return result
      }
  }

  private data class NavigateToDiseaseDetails(
    val diseaseId: Long
  ) : NavDirections {
    override val actionId: Int = R.id.navigate_to_disease_details

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("diseaseId", this.diseaseId)
        return result
      }
  }

  companion object {
    /**
     * Because these are data classes, two directions built with the same mode compare equal.
     */
    fun navigateToScan(mode: Int): NavDirections = NavigateToScan(mode)

    fun navigateToPlantDetails(plantId: Long, saveToHistory: Boolean): NavDirections =
        NavigateToPlantDetails(plantId, saveToHistory)

    fun navigateToDiseaseDetails(diseaseId: Long): NavDirections =
        NavigateToDiseaseDetails(diseaseId)
  }
}
