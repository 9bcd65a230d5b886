/*
 * Builds the NavDirections that the diagnose screen hands to navigation, one factory per action.
 * Search, history and AI chat carry no arguments, so each wraps only an action id in
 * ActionOnlyNavDirections. Details and scan need one value each, so private data classes pair
 * their action id with a Bundle holding that value under a fixed key.
 */
package com.fenrotor.app.ui.pages.home.diagnose

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenrotor.app.R

class DiagnoseFragmentDirections private constructor() {
    public companion object {
        public fun navigateToSearch(): NavDirections =
            ActionOnlyNavDirections(R.id.navigate_to_search)

        public fun navigateToDetails(diseaseId: Long): NavDirections =
            NavigateToDetails(diseaseId)

        public fun navigateToScan(mode: Int): NavDirections = NavigateToScan(mode)

        public fun navigateToHistory(): NavDirections =
            ActionOnlyNavDirections(R.id.navigate_to_history)

        public fun navigateToAiChat(): NavDirections =
            ActionOnlyNavDirections(R.id.navigate_to_ai_chat)
    }

    private data class NavigateToDetails(
        public val diseaseId: Long,
    ) : NavDirections {
        public override val actionId: Int = R.id.navigate_to_details

        /**
         * A fresh Bundle is built on every read of arguments, so no caller shares or changes
         * another's copy.
         */
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // The receiving destination has to read the id under this exact key.
                result.putLong("diseaseId", this.diseaseId)
                return result
            }
    }

    private data class NavigateToScan(
        public val mode: Int,
    ) : NavDirections {
        public override val actionId: Int = R.id.navigate_to_scan

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // Same key rule as diseaseId: the scan destination must read this under "mode".
                result.putInt("mode", this.mode)
                return result
            }
    }
}
