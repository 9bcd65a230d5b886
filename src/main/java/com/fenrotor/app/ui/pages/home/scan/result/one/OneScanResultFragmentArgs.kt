/*
 * Holds the one required integer argument of this screen, mode, and converts it to and from a
 * Bundle or a SavedStateHandle under the key "mode". Both readers throw IllegalArgumentException
 * when the key is absent rather than falling back to a default.
 */
package com.fenrotor.app.ui.pages.home.scan.result.one

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class OneScanResultFragmentArgs(
  val mode: Int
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
    fun fromBundle(bundle: Bundle): OneScanResultFragmentArgs {
      // Sets this class's loader on the bundle before any value is read from it.
      bundle.setClassLoader(OneScanResultFragmentArgs::class.java.classLoader)
      val __mode : Int
      if (bundle.containsKey("mode")) {
        __mode = bundle.getInt("mode")
      } else {
        throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
      }
      return OneScanResultFragmentArgs(__mode)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OneScanResultFragmentArgs {
      val __mode : Int?
      if (savedStateHandle.contains("mode")) {
        __mode = savedStateHandle["mode"]
        // A key that is present but maps to null is rejected too, because mode is a non-null Int.
        if (__mode == null) {
          throw IllegalArgumentException("Argument \"mode\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
      }
      return OneScanResultFragmentArgs(__mode)
    }
  }
}
