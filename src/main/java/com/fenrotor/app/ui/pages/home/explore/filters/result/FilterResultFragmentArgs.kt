/*
 * Carries the one required filter argument into the filter result screen under the key "filter".
 * It converts that argument to and from a Bundle or a SavedStateHandle, and each pair of methods
 * is a round trip. All four methods check the class of FilterNavigationData at run time, trying
 * Parcelable first and Serializable second. Reading throws IllegalArgumentException when the key
 * is absent or holds null, because the argument has no default.
 */
package com.fenrotor.app.ui.pages.home.explore.filters.result

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class FilterResultFragmentArgs(
  val filter: FilterNavigationData
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on the declared class, not on the value, so every instance takes the same
    // branch; Parcelable wins when the class implements both.
    if (Parcelable::class.java.isAssignableFrom(FilterNavigationData::class.java)) {
      result.putParcelable("filter", this.filter as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(FilterNavigationData::class.java)) {
      result.putSerializable("filter", this.filter as Serializable)
    } else {
      throw UnsupportedOperationException(FilterNavigationData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(FilterNavigationData::class.java)) {
      result.set("filter", this.filter as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(FilterNavigationData::class.java)) {
      result.set("filter", this.filter as Serializable)
    } else {
      throw UnsupportedOperationException(FilterNavigationData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FilterResultFragmentArgs {
      // The class loader is set before reading so that a stored object of an app class can be
      // rebuilt from the bundle.
      bundle.setClassLoader(FilterResultFragmentArgs::class.java.classLoader)
      val __filter : FilterNavigationData?
      if (bundle.containsKey("filter")) {
        if (Parcelable::class.java.isAssignableFrom(FilterNavigationData::class.java) ||
            Serializable::class.java.isAssignableFrom(FilterNavigationData::class.java)) {
          __filter = bundle.get("filter") as FilterNavigationData?
        } else {
          throw UnsupportedOperationException(FilterNavigationData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is reported apart from a missing key, so the
        // message tells which of the two cases occurred.
        if (__filter == null) {
          throw IllegalArgumentException("Argument \"filter\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"filter\" is missing and does not have an android:defaultValue")
      }
      return FilterResultFragmentArgs(__filter)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FilterResultFragmentArgs {
      val __filter : FilterNavigationData?
      if (savedStateHandle.contains("filter")) {
        if (Parcelable::class.java.isAssignableFrom(FilterNavigationData::class.java) ||
            Serializable::class.java.isAssignableFrom(FilterNavigationData::class.java)) {
          __filter = savedStateHandle.get<FilterNavigationData?>("filter")
        } else {
          throw UnsupportedOperationException(FilterNavigationData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__filter == null) {
          throw IllegalArgumentException("Argument \"filter\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"filter\" is missing and does not have an android:defaultValue")
      }
      return FilterResultFragmentArgs(__filter)
    }
  }
}
