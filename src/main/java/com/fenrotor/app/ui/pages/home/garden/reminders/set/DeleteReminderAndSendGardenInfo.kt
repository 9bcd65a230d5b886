/*
 * Deletes the given reminder, then sends garden info through the repository.
 */
package com.fenrotor.app.ui.pages.home.garden.reminders.set

 internal suspend fun SetReminderFragment.deleteReminderAndSendGardenInfo(reminderId: Long) {
    repository.deleteReminder(reminderId)
     repository.sendGardenInfo()
}
