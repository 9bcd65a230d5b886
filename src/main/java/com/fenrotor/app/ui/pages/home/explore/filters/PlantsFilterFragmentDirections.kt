/*
 * Builds the navigation action from the filter screen to the filter results. It carries one
 * non-null FilterNavigationData under the key "filter". The arguments Bundle is built again on
 * each read, and a type check chooses Parcelable or Serializable storage.
 */
package com.fenrotor.app.ui.pages.home.explore.filters

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fenrotor.app.R
import com.fenrotor.app.ui.pages.home.explore.filters.result.FilterNavigationData
import java.io.Serializable

class PlantsFilterFragmentDirections private constructor() {
  private data class NavigateToFilterResults(
    val filter: FilterNavigationData
  ) : NavDirections {
    override val actionId: Int = R.id.navigate_to_filter_results

    override val arguments: Bundle
      @Suppress("CHECKED_CAST")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(FilterNavigationData::class.java)) {
          result.putParcelable("filter", this.filter as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FilterNavigationData::class.java)) {
          result.putSerializable("filter", this.filter as Serializable)
        } else {
          // The constructor does no check, so navigateToFilterResults always succeeds. A
          // FilterNavigationData that implements neither interface fails only later, when
          // arguments is read during navigation.
          throw UnsupportedOperationException(FilterNavigationData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun navigateToFilterResults(filter: FilterNavigationData): NavDirections =
        NavigateToFilterResults(filter)
  }
}
