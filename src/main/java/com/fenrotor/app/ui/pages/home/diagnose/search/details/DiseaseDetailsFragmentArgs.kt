/*
 * Carries one required Long argument, diseaseId, in and out of a Bundle or a SavedStateHandle
 * under the key "diseaseId". toBundle and toSavedStateHandle write it, and the companion's
 * fromBundle and fromSavedStateHandle read it back. Both readers throw IllegalArgumentException
 * when the key is absent, so writer and reader must agree on that key.
 */
package com.fenrotor.app.ui.pages.home.diagnose.search.details

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DiseaseDetailsFragmentArgs(
  val diseaseId: Long
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("diseaseId", this.diseaseId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("diseaseId", this.diseaseId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DiseaseDetailsFragmentArgs {
      // The bundle's class loader is set to this class's loader before any value is read from it.
      bundle.classLoader = DiseaseDetailsFragmentArgs::class.java.classLoader
      val __diseaseId : Long
      if (bundle.containsKey("diseaseId")) {
        __diseaseId = bundle.getLong("diseaseId")
      } else {
        throw IllegalArgumentException("Required argument \"diseaseId\" is missing and does not have an android:defaultValue")
      }
      return DiseaseDetailsFragmentArgs(__diseaseId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DiseaseDetailsFragmentArgs {
      val __diseaseId : Long?
      if (savedStateHandle.contains("diseaseId")) {
        __diseaseId = savedStateHandle["diseaseId"]
        // A key stored with a null value is rejected, because diseaseId is a non-null Long.
        if (__diseaseId == null) {
          throw IllegalArgumentException("Argument \"diseaseId\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"diseaseId\" is missing and does not have an android:defaultValue")
      }
      return DiseaseDetailsFragmentArgs(__diseaseId)
    }
  }
}
