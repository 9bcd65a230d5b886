/*
 * Loads the reminder's plant and returns its custom name, falling back to its name when the custom
 * name is null or empty.
 */
package com.fenrotor.app.ui.pages.home.garden.reminders.set

import android.text.TextUtils

 internal suspend fun SetReminderFragment.resolvePlantName(): String? {
    val plant = repository.getMyPlant(reminder.plantId)
    return if (TextUtils.isEmpty(plant.customName)) plant.name
    else plant.customName
}
