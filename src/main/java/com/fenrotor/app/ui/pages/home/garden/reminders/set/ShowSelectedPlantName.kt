/*
 * Puts the plant name into the field, turning newlines into spaces.
 */
package com.fenrotor.app.ui.pages.home.garden.reminders.set

 internal fun SetReminderFragment.showSelectedPlantName(plantName: String?) {
    plantBinding.selectedOption.setText(
        plantName?.replace("\n", " "))
}
