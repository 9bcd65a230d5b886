/*
 * Holds the single required Int navigation argument "mode" and converts it to and from a Bundle or
 * a SavedStateHandle under the same key. Both readers throw IllegalArgumentException when the key
 * is absent. fromSavedStateHandle also rejects a key that is present but holds null.
 */
package com.fenrotor.app.ui.pages.home.scan

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ScanProgressFragmentArgs(
  val mode: Int,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("mode", this.mode)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("mode", this.mode)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ScanProgressFragmentArgs {
      // Bundle.setClassLoader sets the loader used to unparcel the bundle's values when they are
      // read.
      bundle.setClassLoader(ScanProgressFragmentArgs::class.java.classLoader)
      val __mode : Int
      if (bundle.containsKey("mode")) {
        // Reached only when the key exists, so getInt returns the stored value, not its default of
        // 0.
        __mode = bundle.getInt("mode")
      } else {
        throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
      }
      return ScanProgressFragmentArgs(__mode)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ScanProgressFragmentArgs {
      val __mode : Int?
      if (savedStateHandle.contains("mode")) {
        // Read as Int? so that a stored null can be caught below.
        __mode = savedStateHandle["mode"]
        if (__mode == null) {
          throw IllegalArgumentException("Argument \"mode\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
      }
      return ScanProgressFragmentArgs(__mode)
    }
  }
}
