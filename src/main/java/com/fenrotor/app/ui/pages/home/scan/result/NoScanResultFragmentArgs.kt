/*
 * Carries the single integer mode argument for the no-result screen. It converts that argument to
 * and from a Bundle or a SavedStateHandle under the key "mode". Reading throws
 * IllegalArgumentException when the key is absent, because the argument has no default value.
 */
package com.fenrotor.app.ui.pages.home.scan.result

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class NoScanResultFragmentArgs(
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
    fun fromBundle(bundle: Bundle): NoScanResultFragmentArgs {
      bundle.setClassLoader(NoScanResultFragmentArgs::class.java.classLoader)
      val __mode : Int
      // Checked first because getInt would return 0 for a missing key and hide the error.
      if (bundle.containsKey("mode")) {
        __mode = bundle.getInt("mode")
      } else {
        throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
      }
      return NoScanResultFragmentArgs(__mode)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NoScanResultFragmentArgs {
      val __mode : Int?
      if (savedStateHandle.contains("mode")) {
        // A SavedStateHandle holds untyped values, so a key that is present can still map to null,
        // which the Int field cannot take.
        __mode = savedStateHandle["mode"]
        if (__mode == null) {
          throw IllegalArgumentException("Argument \"mode\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
      }
      return NoScanResultFragmentArgs(__mode)
    }
  }
}
