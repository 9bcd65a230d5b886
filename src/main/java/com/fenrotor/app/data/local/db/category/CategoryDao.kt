/*
 * Reads plant categories either as a LiveData stream that re-emits on table changes or through
 * one-shot suspend calls, and wipes or replaces them.
 */
package com.fenrotor.app.data.local.db.category

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.fenrotor.app.data.local.db.base.RoomDaoBase

@Dao
interface CategoryDao : RoomDaoBase<PlantCategoryEntity> {
    @Transaction
    @Query("SELECT * FROM plant_categories")
    fun observeCategories(): LiveData<List<PlantCategoryEntity>>

    @Query("SELECT * FROM plant_categories")
    suspend fun getAll(): List<PlantCategoryEntity>

    @Query("DELETE FROM plant_categories")
    suspend fun clearAll()

    /**
     * Clears first because the inherited list insert aborts on duplicate ids. Inserting over
     * existing rows would throw.
     */
    suspend fun replaceAll(categories: List<PlantCategoryEntity>) {
        clearAll()
        insert(categories)
    }
}
