/*
 * Builds the NavDirections for four navigation actions from the garden screen. Each private data
 * class pairs an action id with a Bundle that is rebuilt every time arguments is read. Callers get
 * them only through the companion factory functions. The bundle keys are the argument names that
 * the destinations read back.
 */
package com.fenrotor.app.ui.pages.home.garden

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.fenrotor.app.R
import com.fenrotor.app.data.local.db.category.PlantCategoryEntity
import com.fenrotor.app.data.local.db.reminder.MyReminderEntity

import java.io.Serializable

/**
 * The private constructor means no instance of the outer class is made; only its companion
 * functions are used.
 */
class GardenFragmentDirections private constructor() {
  /**
   * Being a data class, two directions with equal reminders compare equal.
   */
  private data class NavigateToSetReminder(
    val reminder: MyReminderEntity? = null
  ) : NavDirections {
    override val actionId: Int = R.id.navigate_to_set_reminder

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The entity's class is checked at run time: Parcelable wins over Serializable. If it is
        // neither, no "reminder" key is written at all. A null reminder is stored as an explicit
        // null.
        if (Parcelable::class.java.isAssignableFrom(MyReminderEntity::class.java)) {
          result.putParcelable("reminder", this.reminder as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MyReminderEntity::class.java)) {
          result.putSerializable("reminder", this.reminder as Serializable?)
        }
        return result
      }
  }

  /**
   * Both values are required, with no defaults, and are always written to the bundle.
   */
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

  private data class NavigateToSearchCategories(
    val selectedCategory: PlantCategoryEntity? = null
  ) : NavDirections {
    override val actionId: Int = R.id.navigate_to_search_categories

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // This uses the same Parcelable-then-Serializable choice as the reminder, under the
        // snake_case key "selected_category" rather than the camelCase style used elsewhere.
        if (Parcelable::class.java.isAssignableFrom(PlantCategoryEntity::class.java)) {
          result.putParcelable("selected_category", this.selectedCategory as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PlantCategoryEntity::class.java)) {
          result.putSerializable("selected_category", this.selectedCategory as Serializable?)
        }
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
        // The mode is passed through unchecked, so the scan destination must accept whatever value
        // it is given.
        result.putInt("mode", this.mode)
        return result
      }
  }

  companion object {
    /**
     * Called with no argument, this navigates with a null reminder.
     */
    fun navigateToSetReminder(reminder: MyReminderEntity? = null): NavDirections =
        NavigateToSetReminder(reminder)

    fun navigateToPlantDetails(plantId: Long, saveToHistory: Boolean): NavDirections =
        NavigateToPlantDetails(plantId, saveToHistory)

    fun navigateToSearchCategories(selectedCategory: PlantCategoryEntity? = null): NavDirections =
        NavigateToSearchCategories(selectedCategory)

    fun navigateToScan(mode: Int): NavDirections = NavigateToScan(mode)
  }
}
