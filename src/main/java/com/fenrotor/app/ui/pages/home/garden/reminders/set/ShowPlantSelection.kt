/*
 * Opens the plant picker for a non-empty list; a null or empty list shows the no-plants dialog.
 */
package com.fenrotor.app.ui.pages.home.garden.reminders.set

import com.fenrotor.app.ui.pages.home.garden.plants.MyPlant

internal fun SetReminderFragment.showPlantSelection(myPlants: List<MyPlant>?) {
    if (!myPlants.isNullOrEmpty()) {
        showSelectPlantDialog(myPlants)
    } else {
        showNoPlantsDialog()
    }
}
