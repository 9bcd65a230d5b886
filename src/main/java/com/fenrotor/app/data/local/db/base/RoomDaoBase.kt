/*
 * Supplies shared Room update, delete and insert operations to entity DAOs. Each is suspend and
 * must be called from a coroutine.
 */
package com.fenrotor.app.data.local.db.base

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

interface RoomDaoBase<T> {
    @Update
    suspend fun update(obj: T)

    @Delete
    suspend fun delete(obj: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(obj: T): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(obj: Array<T>): List<Long>

    /**
     * Unlike the array overload, the list insert aborts on a key conflict, so an existing id
     * throws.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(obj: List<T>): List<Long>
}
