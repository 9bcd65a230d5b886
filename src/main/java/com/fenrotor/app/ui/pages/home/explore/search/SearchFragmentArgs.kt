/*
 * Carries an optional selected plant category between navigation destinations under the key
 * "selected_category". When writing, it checks at runtime whether PlantCategoryEntity is
 * Parcelable, then Serializable, and stores the value in that form in a Bundle or
 * SavedStateHandle. When reading, it accepts either form and casts back. A missing key yields
 * null.
 */
package com.fenrotor.app.ui.pages.home.explore.search

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fenrotor.app.data.local.db.category.PlantCategoryEntity
import java.io.Serializable

data class SearchFragmentArgs(
  val selectedCategory: PlantCategoryEntity? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // If the entity type is neither Parcelable nor Serializable, nothing is stored and the Bundle
    // comes back empty. fromBundle then reads that empty Bundle as a null category.
    if (Parcelable::class.java.isAssignableFrom(PlantCategoryEntity::class.java)) {
      result.putParcelable("selected_category", this.selectedCategory as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(PlantCategoryEntity::class.java)) {
      result.putSerializable("selected_category", this.selectedCategory as Serializable?)
    }
    return result
  }

  /**
   * Follows the same type checks as toBundle but writes into a new SavedStateHandle.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(PlantCategoryEntity::class.java)) {
      result.set("selected_category", this.selectedCategory as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(PlantCategoryEntity::class.java)) {
      result.set("selected_category", this.selectedCategory as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SearchFragmentArgs {
      // Setting the class loader makes unparcelling the stored entity use this class's loader.
      bundle.classLoader = SearchFragmentArgs::class.java.classLoader
      val __selected_category : PlantCategoryEntity?
      if (bundle.containsKey("selected_category")) {
        if (Parcelable::class.java.isAssignableFrom(PlantCategoryEntity::class.java) ||
            Serializable::class.java.isAssignableFrom(PlantCategoryEntity::class.java)) {
          // A stored null comes back as null. A value of another type fails the cast with a
          // ClassCastException.
          __selected_category = bundle.get("selected_category") as PlantCategoryEntity?
        } else {
          // This is only reached when the key is present, so an absent key never throws even for
          // an unsupported type.
          throw UnsupportedOperationException(PlantCategoryEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __selected_category = null
      }
      return SearchFragmentArgs(__selected_category)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SearchFragmentArgs {
      val __selected_category : PlantCategoryEntity?
      if (savedStateHandle.contains("selected_category")) {
        if (Parcelable::class.java.isAssignableFrom(PlantCategoryEntity::class.java) ||
            Serializable::class.java.isAssignableFrom(PlantCategoryEntity::class.java)) {
          __selected_category = savedStateHandle.get<PlantCategoryEntity?>("selected_category")
        } else {
          throw UnsupportedOperationException(PlantCategoryEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __selected_category = null
      }
      return SearchFragmentArgs(__selected_category)
    }
  }
}
