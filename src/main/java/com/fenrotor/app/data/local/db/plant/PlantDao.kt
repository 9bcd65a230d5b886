/*
 * Room queries over the table named by PlantEntity.TABLE_NAME: bulk delete, full read, observable
 * multi-id lookup, and suspend lookups of one plant or its name.
 */
package com.fenrotor.app.data.local.db.plant

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.fenrotor.app.data.local.db.base.RoomDaoBase

@Dao
interface PlantDao : RoomDaoBase<PlantEntity> {

    @Query("DELETE FROM ${PlantEntity.TABLE_NAME}")
    fun deleteAll()

    @Query("SELECT * FROM ${PlantEntity.TABLE_NAME}")
    fun getAll(): List<PlantEntity>

    /**
     * The LiveData emits a new list whenever the table changes. Ids with no row are simply absent
     * from it.
     */
    @Query("SELECT * FROM ${PlantEntity.TABLE_NAME} WHERE id IN (:ids)")
    fun byPlantId(ids: List<Long>): LiveData<List<PlantEntity>>

    /**
     * Returns null when no plant has this id.
     */
    @Query("SELECT * FROM ${PlantEntity.TABLE_NAME} WHERE id = :plantId")
    suspend fun byPlantId(plantId: Long): PlantEntity?

    @Query("SELECT name FROM ${PlantEntity.TABLE_NAME} WHERE id = :plantId")
    suspend fun nameByPlantId(plantId: Long): String?

    @Query("DELETE FROM ${PlantEntity.TABLE_NAME} WHERE id = :plantId")
    suspend fun deleteById(plantId: Long)
}
