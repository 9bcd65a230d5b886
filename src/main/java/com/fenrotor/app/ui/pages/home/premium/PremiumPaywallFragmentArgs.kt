/*
 * Holds the paywall's one argument, a nullable "fragment" string, and converts it to and from a
 * Bundle or a SavedStateHandle under that same key. A null value round-trips, but a missing key
 * makes both readers throw, so senders must always write the key.
 */
package com.fenrotor.app.ui.pages.home.premium

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PremiumPaywallFragmentArgs(
  val fragment: String?
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("fragment", this.fragment)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("fragment", this.fragment)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PremiumPaywallFragmentArgs {
      // Set before any read so the Bundle unmarshals stored objects with this class's loader.
      bundle.setClassLoader(PremiumPaywallFragmentArgs::class.java.classLoader)
      val __fragment : String?
      if (bundle.containsKey("fragment")) {
        __fragment = bundle.getString("fragment")
      } else {
        throw IllegalArgumentException("Required argument \"fragment\" is missing and does not have an android:defaultValue")
      }
      return PremiumPaywallFragmentArgs(__fragment)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PremiumPaywallFragmentArgs {
      val __fragment : String?
      if (savedStateHandle.contains("fragment")) {
        // Takes whatever is stored under the key; a stored null is accepted here, unlike
        // ScanFragmentArgs' integer mode.
        __fragment = savedStateHandle["fragment"]
      } else {
        throw IllegalArgumentException("Required argument \"fragment\" is missing and does not have an android:defaultValue")
      }
      return PremiumPaywallFragmentArgs(__fragment)
    }
  }
}
