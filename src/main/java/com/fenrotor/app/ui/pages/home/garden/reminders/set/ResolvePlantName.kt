package com.fenrotor.app.ui.pages.home.garden.reminders.set

import android.text.TextUtils

 internal suspend fun SetReminderFragment.resolvePlantName(): String? {
    val reminder = reminder
    val plant = repository.getMyPlant(reminder.plantId)
    // An empty or null custom name falls back to the plant's name.
    val plantName = if (TextUtils.isEmpty(plant.customName)) plant.name
    else plant.customName
    return plantName
}
