/*
 * Builds the navigation actions the search screen can take. One goes to filters with no arguments.
 * The other goes to plant details and puts the plant id and a save-to-history flag into a Bundle
 * under "plantId" and "saveToHistory".
 */
package com.fenrotor.app.ui.pages.home.explore.search

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenrotor.app.R

class SearchFragmentDirections private constructor() {
  private data class NavigateToDetails(
    val plantId: Long,
    val saveToHistory: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.navigate_to_details

    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read of arguments.
        val result = Bundle()
        result.putLong("plantId", this.plantId)
        result.putBoolean("saveToHistory", this.saveToHistory)
        return result
      }
  }

  companion object {
    fun navigateToFilters(): NavDirections = ActionOnlyNavDirections(R.id.navigate_to_filters)

    fun navigateToDetails(plantId: Long, saveToHistory: Boolean): NavDirections =
        NavigateToDetails(plantId, saveToHistory)
  }
}
