/*
 * Room access to the searchDiseases table: bulk clearing, a full read and removal of a single row
 * by id.
 */
package com.fenrotor.app.data.local.db.disease.search

import androidx.room.Dao
import androidx.room.Query
import com.fenrotor.app.data.local.db.base.RoomDaoBase

@Dao
interface SearchDiseaseDao : RoomDaoBase<SearchDiseaseEntity> {

    @Query("DELETE FROM searchDiseases")
    fun cleanUp()

    @Query("DELETE FROM searchDiseases")
    fun deleteAll()

    @Query("SELECT * FROM searchDiseases")
    fun getAll(): List<SearchDiseaseEntity>

    /**
     * An id with no row deletes nothing.
     */
    @Query("DELETE FROM searchDiseases WHERE id = :diseaseId")
    suspend fun deleteById(diseaseId: Long)
}
