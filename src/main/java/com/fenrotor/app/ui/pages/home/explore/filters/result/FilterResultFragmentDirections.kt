/*
 * Builds the navigation action from the filter result screen to a plant's details, packing the
 * plant id and the saveToHistory flag into the action's arguments.
 */
package com.fenrotor.app.ui.pages.home.explore.filters.result

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fenrotor.app.R

class FilterResultFragmentDirections private constructor() {
  companion object {
    fun navigateToDetails(plantId: Long, saveToHistory: Boolean): NavDirections =
        NavigateToDetails(plantId, saveToHistory)
  }

  private data class NavigateToDetails(
    val plantId: Long,
    val saveToHistory: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.navigate_to_details

    /**
     * A fresh Bundle is built on each read, so changing a returned bundle does not affect later
     * reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("plantId", this.plantId)
        result.putBoolean("saveToHistory", this.saveToHistory)
        return result
      }
  }
}
