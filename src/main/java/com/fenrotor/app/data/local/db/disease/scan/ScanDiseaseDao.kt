/*
 * Room access to the scannedDiseases table, adding bulk removal and a full read to the base DAO
 * operations.
 */
package com.fenrotor.app.data.local.db.disease.scan

import androidx.room.Dao
import androidx.room.Query
import com.fenrotor.app.data.local.db.base.RoomDaoBase

@Dao
interface ScanDiseaseDao : RoomDaoBase<ScannedDiseaseEntity> {

    /**
     * Both this and deleteAll clear every row.
     */
    @Query("DELETE FROM scannedDiseases")
    fun cleanUp()

    @Query("DELETE FROM scannedDiseases")
    fun deleteAll()

    @Query("SELECT * FROM scannedDiseases")
    fun getAll(): List<ScannedDiseaseEntity>
}
