/*
 * Reads and removes SearchPlantEntity rows in search_plants; ids match the plant ids copied by
 * SearchPlantEntity.from.
 */
package com.fenrotor.app.data.local.db.plant.search

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.fenrotor.app.data.local.db.base.RoomDaoBase

@Dao
interface SearchPlantsDao : RoomDaoBase<SearchPlantEntity> {

    @Query("SELECT * FROM search_plants")
    fun getAll(): List<SearchPlantEntity>?

    @Query("DELETE FROM search_plants")
    fun deleteAll()

    /**
     * Runs the same delete as deleteAll, but inside a Room transaction.
     */
    @Transaction
    @Query("DELETE FROM search_plants")
    fun cleanUp()

    /**
     * plantId is compared with the id column, which holds the source plant's id.
     */
    @Query("DELETE FROM search_plants WHERE id =:plantId")
    suspend fun deleteById(plantId: Long)
}
