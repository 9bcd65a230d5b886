/*
 * Carries the plant details screen's two required arguments and converts them to and from a Bundle
 * or a SavedStateHandle under the keys "plantId" and "saveToHistory". toBundle pairs with
 * fromBundle, and toSavedStateHandle with fromSavedStateHandle, so the same keys must be kept in
 * both halves. Both readers throw IllegalArgumentException when either key is absent, since
 * neither argument has a default.
 */
package com.fenrotor.app.ui.pages.home.details

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PlantDetailsFragmentArgs(
    val plantId: Long,
    val saveToHistory: Boolean
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("plantId", this.plantId)
    result.putBoolean("saveToHistory", this.saveToHistory)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("plantId", this.plantId)
    result.set("saveToHistory", this.saveToHistory)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PlantDetailsFragmentArgs {
      // Points the bundle at this class's class loader before any value is read from it.
      bundle.setClassLoader(PlantDetailsFragmentArgs::class.java.classLoader)
      val __plantId : Long
      // The containsKey check matters because getLong returns 0 for a missing key, which would
      // otherwise pass silently as a plant id.
      if (bundle.containsKey("plantId")) {
        __plantId = bundle.getLong("plantId")
      } else {
        throw IllegalArgumentException("Required argument \"plantId\" is missing and does not have an android:defaultValue")
      }
      val __saveToHistory : Boolean
      if (bundle.containsKey("saveToHistory")) {
        __saveToHistory = bundle.getBoolean("saveToHistory")
      } else {
        throw
            IllegalArgumentException("Required argument \"saveToHistory\" is missing and does not have an android:defaultValue")
      }
      return PlantDetailsFragmentArgs(__plantId, __saveToHistory)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        PlantDetailsFragmentArgs {
      // Read as nullable because a SavedStateHandle can hold an explicit null under a present key;
      // that case gets its own error, distinct from a missing key.
      val __plantId : Long?
      if (savedStateHandle.contains("plantId")) {
        __plantId = savedStateHandle["plantId"]
        if (__plantId == null) {
          throw
              IllegalArgumentException("Argument \"plantId\" of type long does not support null values")
        }
      } else {
        throw
            IllegalArgumentException("Required argument \"plantId\" is missing and does not have an android:defaultValue")
      }
      val __saveToHistory : Boolean?
      if (savedStateHandle.contains("saveToHistory")) {
        __saveToHistory = savedStateHandle["saveToHistory"]
        if (__saveToHistory == null) {
          throw
              IllegalArgumentException("Argument \"saveToHistory\" of type boolean does not support null values")
        }
      } else {
        throw
            IllegalArgumentException("Required argument \"saveToHistory\" is missing and does not have an android:defaultValue")
      }
      return PlantDetailsFragmentArgs(__plantId, __saveToHistory)
    }
  }
}
