/*
 * Provides the single navigation action out of the water calculator, to adding a plant, which
 * carries no arguments.
 */
package com.fenrotor.app.ui.pages.home.tools

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenrotor.app.R

class WaterCalculatorFragmentDirections private constructor() {
  public companion object {
    public fun navigateToAddPlant(): NavDirections =
        ActionOnlyNavDirections(R.id.navigate_to_add_plant)
  }
}
