/*
 * Runs SQL over my_plants to read, observe, rename and delete MyPlantEntity rows, alongside what
 * RoomDaoBase declares.
 */
package com.fenrotor.app.data.local.db.plant.my

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import com.fenrotor.app.data.local.db.base.RoomDaoBase

@Dao
interface MyPlantsDao : RoomDaoBase<MyPlantEntity> {

    @Query("SELECT * FROM my_plants")
    fun getAll(): List<MyPlantEntity>

    @Query("SELECT * FROM my_plants WHERE id = :id")
    fun getById(id: Long): MyPlantEntity

    @Query("DELETE FROM my_plants WHERE id = :id")
    suspend fun deleteById(id: Long)

    /**
     * Changes only customName and leaves the name column as it is.
     */
    @Query("Update my_plants SET customName = :name WHERE id = :id")
    fun updateName(id: Long, name: String)

    /**
     * Room re-runs this query and emits the whole list again whenever my_plants changes.
     */
    @Query("SELECT * FROM my_plants")
    fun observeMyPlants(): LiveData<List<MyPlantEntity>>

    @Query("DELETE FROM my_plants")
    suspend fun deleteAll()

    /**
     * SQL = never matches NULL, so rows whose customName is null are never found here and the
     * result is null.
     */
    @Query("SELECT * FROM my_plants WHERE plantId = :plantId AND customName = :name")
    suspend fun getByName(plantId: Long, name: String): MyPlantEntity?

    @Query("SELECT Count(*) FROM my_plants WHERE plantId = :id")
    suspend fun countPlants(id: Long): Long
}
