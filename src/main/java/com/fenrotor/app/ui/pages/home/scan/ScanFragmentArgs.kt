/*
 * Holds the scan screen's integer mode and converts it to and from a Bundle or a SavedStateHandle
 * under the key "mode", the same key ScanFragmentDirections writes. Both readers throw when the
 * key is absent, so the mode has no default.
 */
package com.fenrotor.app.ui.pages.home.scan

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ScanFragmentArgs(
  public val mode: Int
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("mode", this.mode)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("mode", this.mode)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ScanFragmentArgs {
      bundle.setClassLoader(ScanFragmentArgs::class.java.classLoader)
      val __mode : Int
      // The key check is needed because getInt returns 0 for a missing key, which would otherwise
      // pass as a real mode.
      if (bundle.containsKey("mode")) {
        __mode = bundle.getInt("mode")
      } else {
        throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
      }
      return ScanFragmentArgs(__mode)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ScanFragmentArgs {
      // Nullable because the handle can hold null under the key, which is rejected below since
      // mode is a non-null Int.
      val __mode : Int?
      if (savedStateHandle.contains("mode")) {
        __mode = savedStateHandle["mode"]
        if (__mode == null) {
          throw IllegalArgumentException("Argument \"mode\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
      }
      return ScanFragmentArgs(__mode)
    }
  }
}
