/*
 * Stores the reminder and writes the returned id back onto it before scheduling, then sends garden
 * info.
 */
package com.fenrotor.app.ui.pages.home.garden.reminders.set

import com.fenrotor.app.utils.Utils

 internal suspend fun SetReminderFragment.saveReminderAndSendGardenInfo() {
        val id = repository.createReminder(reminder)
        reminder.id = id
        Utils.scheduleReminder(reminder)
        repository.sendGardenInfo()

}
