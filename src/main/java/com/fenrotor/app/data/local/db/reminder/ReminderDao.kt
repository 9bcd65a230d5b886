/*
 * Runs SQL over my_reminders to read, observe and delete MyReminderEntity rows by id or all at
 * once, alongside RoomDaoBase.
 */
package com.fenrotor.app.data.local.db.reminder

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import com.fenrotor.app.data.local.db.base.RoomDaoBase

@Dao
interface ReminderDao : RoomDaoBase<MyReminderEntity> {

    @Query("SELECT * FROM my_reminders")
    fun getAll(): List<MyReminderEntity>

    /**
     * Emits the full list again each time my_reminders changes.
     */
    @Query("SELECT * FROM my_reminders")
    fun getAllByLiveData(): LiveData<List<MyReminderEntity>>

    @Query("DELETE FROM my_reminders")
    fun deleteAll()

    /**
     * Deleting an id that has no row changes nothing.
     */
    @Query("DELETE FROM my_reminders WHERE id = :reminderId")
    suspend fun deleteById(reminderId: Long)

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM my_reminders WHERE id = :reminderId")
    suspend fun byId(reminderId: Long): MyReminderEntity?

    @Query("SELECT * FROM my_reminders WHERE plantId = :plantId")
    suspend fun byPlantId(plantId: Long): List<MyReminderEntity>
}
