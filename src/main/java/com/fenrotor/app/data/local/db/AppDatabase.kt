/*
 * Declares the Room database over seven entity classes: plants, categories, reminders, saved
 * plants, plant searches, disease searches and scanned diseases. It exposes seven abstract DAO
 * getters that Room implements. Callers get a DAO from a built instance, and all of them share
 * that one database.
 */
package com.fenrotor.app.data.local.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.fenrotor.app.data.local.db.category.CategoryDao
import com.fenrotor.app.data.local.db.category.PlantCategoryEntity
import com.fenrotor.app.data.local.db.disease.scan.ScanDiseaseDao
import com.fenrotor.app.data.local.db.disease.scan.ScannedDiseaseEntity
import com.fenrotor.app.data.local.db.disease.search.SearchDiseaseDao
import com.fenrotor.app.data.local.db.disease.search.SearchDiseaseEntity
import com.fenrotor.app.data.local.db.plant.PlantDao
import com.fenrotor.app.data.local.db.plant.PlantDataConverter
import com.fenrotor.app.data.local.db.plant.PlantEntity
import com.fenrotor.app.data.local.db.plant.my.MyPlantEntity
import com.fenrotor.app.data.local.db.plant.my.MyPlantsDao
import com.fenrotor.app.data.local.db.plant.search.SearchPlantEntity
import com.fenrotor.app.data.local.db.plant.search.SearchPlantsDao
import com.fenrotor.app.data.local.db.reminder.MyReminderEntity
import com.fenrotor.app.data.local.db.reminder.ReminderDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Version 1 with exportSchema off means no schema file is written. Room refuses an existing
 * database whose schema differs from this version unless a migration or fallback is set up.
 */
@Database(
    entities = [
        PlantEntity::class,
        PlantCategoryEntity::class,
        MyReminderEntity::class,
        MyPlantEntity::class,
        SearchPlantEntity::class,
        SearchDiseaseEntity::class,
        ScannedDiseaseEntity::class
    ],
    version = 1,
    exportSchema = false
)
/**
 * The converter applies database-wide, so every entity and query here can use its conversions.
 */
@TypeConverters(PlantDataConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun plantDao(): PlantDao
    abstract fun categoriesDao(): CategoryDao
    abstract fun reminderDao(): ReminderDao
    abstract fun myPlantsDao(): MyPlantsDao
    abstract fun searchPlantsDao(): SearchPlantsDao
    abstract fun searchDiseaseDao(): SearchDiseaseDao
    abstract fun scanDiseaseDao(): ScanDiseaseDao

    companion object {
        /**
         * Kept on the companion so callers can read them without a database instance.
         */
        const val SEARCH_LIMIT = 15
        const val DISEASE_SCAN_LIMIT = 50

        fun onCreate(scope: CoroutineScope, database: AppDatabase?) {
            scope.launch {
            }
        }
    }
}
