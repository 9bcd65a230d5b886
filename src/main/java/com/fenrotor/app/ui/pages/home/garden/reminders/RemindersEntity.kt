/*
 * Pairs a plant with its possibly null reminders and supplies the DiffUtil callback used to diff
 * lists of these rows.
 */
package com.fenrotor.app.ui.pages.home.garden.reminders

import androidx.recyclerview.widget.DiffUtil
import com.fenrotor.app.data.local.db.reminder.MyReminderEntity
import com.fenrotor.app.ui.pages.home.garden.plants.MyPlant

data class RemindersEntity(
    var plant: MyPlant,

    val reminders: List<MyReminderEntity>?
) {
    companion object {
        var diffCallback: DiffUtil.ItemCallback<RemindersEntity> =
            object : DiffUtil.ItemCallback<RemindersEntity>() {
                override fun areItemsTheSame(oldItem: RemindersEntity, newItem: RemindersEntity): Boolean {
                    // Rows match by plant id, so a changed reminder list updates the row instead
                    // of replacing it.
                    return oldItem.plant.id == newItem.plant.id
                }

                override fun areContentsTheSame(oldItem: RemindersEntity, newItem: RemindersEntity): Boolean {
                    // Data-class equality compares both the plant and the reminders list.
                    return oldItem == newItem
                }
            }
    }
}
