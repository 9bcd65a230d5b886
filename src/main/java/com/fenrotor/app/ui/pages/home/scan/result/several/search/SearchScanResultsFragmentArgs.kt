/*
 * Holds the one required string argument, "name", for the search results screen, and moves it to
 * and from a Bundle or a SavedStateHandle under the key "name". Both factories throw
 * IllegalArgumentException when the key is missing or holds null, so any instance they build has a
 * non-null name.
 */
package com.fenrotor.app.ui.pages.home.scan.result.several.search

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SearchScanResultsFragmentArgs(
        val name: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("name", this.name)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("name", this.name)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchScanResultsFragmentArgs {
            // Points the Bundle at this class's class loader before any value is read from it.
            bundle.setClassLoader(SearchScanResultsFragmentArgs::class.java.classLoader)
            val __name : String?
            if (bundle.containsKey("name")) {
                __name = bundle.getString("name")
                // A key that is present but holds null gets its own error, separate from a key
                // that is absent.
                if (__name == null) {
                    throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
            }
            return SearchScanResultsFragmentArgs(__name)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SearchScanResultsFragmentArgs {
            val __name : String?
            if (savedStateHandle.contains("name")) {
                __name = savedStateHandle["name"]
                // The null check is repeated for SavedStateHandle, because contains() only shows
                // that the key exists and says nothing about its value.
                if (__name == null) {
                    throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
            }
            return SearchScanResultsFragmentArgs(__name)
        }
    }
}
