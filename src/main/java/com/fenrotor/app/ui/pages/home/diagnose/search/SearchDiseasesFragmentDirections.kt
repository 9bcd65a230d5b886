/*
 * Builds the navigation action from disease search to details, putting the chosen id into a Bundle
 * under the "diseaseId" key.
 */
package com.fenrotor.app.ui.pages.home.diagnose.search

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fenrotor.app.R

public class SearchDiseasesFragmentDirections private constructor() {
  private data class NavigateToDetails(
    public val diseaseId: Long,
  ) : NavDirections {
    public override val actionId: Int = R.id.navigate_to_details

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("diseaseId", this.diseaseId)
        return result
      }
  }

  public companion object {
    /**
     * This is the only way to get the action, since both classes have private constructors.
     */
    public fun navigateToDetails(diseaseId: Long): NavDirections =
        NavigateToDetails(diseaseId)
  }
}
