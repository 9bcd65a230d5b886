/*
 * Supplies the two navigation directions that leave the set-reminder screen: one to the premium
 * paywall carrying a "fragment" string, and one to plant adding carrying an optional category.
 * Callers reach the private direction classes only through the companion factories. Each direction
 * pairs a fixed action id with a new Bundle built on every read of arguments.
 */
package com.fenrotor.app.ui.pages.home.garden.reminders.set

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fenrotor.app.R
import com.fenrotor.app.data.local.db.category.PlantCategoryEntity
import java.io.Serializable

class SetReminderFragmentDirections private constructor() {
    private data class NavigateToPaywallPremium(val fragment: String?) : NavDirections {
        override val actionId: Int = R.id.navigate_to_paywall_premium
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The key is written even when fragment is null, so
                // PremiumPaywallFragmentArgs.fromBundle finds it and does not throw.
                result.putString("fragment", this.fragment)
                return result
            }
    }
    private data class NavigateToAddPlant(val selectedCategory: PlantCategoryEntity? = null) : NavDirections {
        override val actionId: Int = R.id.navigate_to_add_plant
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tested first, so an entity implementing both is stored as
                // Parcelable; if it implements neither, the returned Bundle stays empty.
                if (Parcelable::class.java.isAssignableFrom(PlantCategoryEntity::class.java)) {
                    result.putParcelable("selected_category", this.selectedCategory as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(PlantCategoryEntity::class.java)) {
                    result.putSerializable("selected_category", this.selectedCategory as Serializable?)
                }

                return result
            }
    }
    public companion object {
        public fun navigateToPaywallPremium(fragment: String?): NavDirections = NavigateToPaywallPremium(fragment)

        public fun navigateToAddPlant(selectedCategory: PlantCategoryEntity? = null): NavDirections =
            NavigateToAddPlant(selectedCategory)
    }
}
