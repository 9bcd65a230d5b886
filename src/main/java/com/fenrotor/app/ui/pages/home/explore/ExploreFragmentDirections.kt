/*
 * Builds the NavDirections for each navigation action that leaves the explore screen. Each one
 * pairs an action id with an argument Bundle. Callers reach them only through the companion
 * factories. The two actions that carry arguments are private data classes, so two instances with
 * equal arguments compare equal, and their arguments getter builds a new Bundle on every read. The
 * other actions use ActionOnlyNavDirections and send no arguments.
 */
package com.fenrotor.app.ui.pages.home.explore

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenrotor.app.R
import com.fenrotor.app.data.local.db.category.PlantCategoryEntity
import java.io.Serializable

/**
 * The private constructor stops instances from being made, so only the companion functions are
 * used.
 */
class ExploreFragmentDirections private constructor() {
  private data class NavigateToSearchCategories(
    val selectedCategory: PlantCategoryEntity? = null
  ) : NavDirections {
    override val actionId: Int = R.id.navigate_to_search_categories

    override val arguments: Bundle
      @Suppress("CHECKED_CAST")
      get() {
        val result = Bundle()
        // The type check picks how the entity is stored. If PlantCategoryEntity implements neither
        // interface, no branch runs and an empty Bundle is returned without any error.
        if (Parcelable::class.java.isAssignableFrom(PlantCategoryEntity::class.java)) {
          result.putParcelable("selected_category", this.selectedCategory as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PlantCategoryEntity::class.java)) {
          result.putSerializable("selected_category", this.selectedCategory as Serializable?)
        }
        return result
      }
  }

  private data class NavigateToPaywallPremium(
    val fragment: String?
  ) : NavDirections {
    override val actionId: Int = R.id.navigate_to_paywall_premium

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null fragment is still written, so the key is present with a null value.
        result.putString("fragment", this.fragment)
        return result
      }
  }

  companion object {
    fun navigateToSearchCategories(selectedCategory: PlantCategoryEntity? = null): NavDirections =
        NavigateToSearchCategories(selectedCategory)

    fun navigateToHowItWorks(): NavDirections =
        ActionOnlyNavDirections(R.id.navigate_to_how_it_works)

    fun navigateToProfile(): NavDirections = ActionOnlyNavDirections(R.id.navigate_to_profile)

    fun navigateToLightMeter(): NavDirections = ActionOnlyNavDirections(R.id.navigate_to_light_meter)

    fun navigateToWaterCalculator(): NavDirections =
        ActionOnlyNavDirections(R.id.navigate_to_water_calculator)

    fun navigateToPaywallPremium(fragment: String?): NavDirections =
        NavigateToPaywallPremium(fragment)
  }
}
