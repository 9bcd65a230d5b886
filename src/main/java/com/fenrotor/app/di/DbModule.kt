/*
 * Builds the app's Room database and registers it, plus each of its DAOs, as Koin singletons.
 * provideRoomDatabase attaches a creation callback that passes the built instance and a coroutine
 * scope to AppDatabase.onCreate. Each DAO provider pulls its DAO from that one shared database.
 */
package com.fenrotor.app.di

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.fenrotor.app.data.local.db.AppDatabase
import com.fenrotor.app.data.local.db.category.CategoryDao
import com.fenrotor.app.data.local.db.disease.scan.ScanDiseaseDao
import com.fenrotor.app.data.local.db.disease.search.SearchDiseaseDao
import com.fenrotor.app.data.local.db.plant.PlantDao
import com.fenrotor.app.data.local.db.plant.my.MyPlantsDao
import com.fenrotor.app.data.local.db.plant.search.SearchPlantsDao
import com.fenrotor.app.data.local.db.reminder.ReminderDao
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * File name Room opens on the device; changing it makes the app open a different, empty database.
 */
const val DbName = "PlantsDb"

fun provideRoomDatabase(context: Context, scope: CoroutineScope): AppDatabase {
    // Referenced from the creation callback, which runs once the database is first opened
    var database: AppDatabase? = null
    database = Room.databaseBuilder(
        context, AppDatabase::class.java, DbName
    ).addCallback(object : RoomDatabase.Callback() {
        // Room calls onCreate only when the database file is first created, not on later opens;
        // because Room opens lazily after build returns, the captured reference is already
        // assigned here.
        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)
            AppDatabase.onCreate(scope, database)
        }
    }).fallbackToDestructiveMigration().build()
    return database
}

private fun providePlantDao(appDatabase: AppDatabase): PlantDao {
    return appDatabase.plantDao()
}

private fun provideReminderDao(appDatabase: AppDatabase): ReminderDao {
    return appDatabase.reminderDao()
}

private fun provideCategoriesDao(appDatabase: AppDatabase): CategoryDao {
    return appDatabase.categoriesDao()
}

private fun provideMyPlantsDao(appDatabase: AppDatabase): MyPlantsDao {
    return appDatabase.myPlantsDao()
}

private fun provideSearchPlantsDao(appDatabase: AppDatabase): SearchPlantsDao {
    return appDatabase.searchPlantsDao()
}

private fun provideSearchDiseaseDao(appDatabase: AppDatabase): SearchDiseaseDao {
    return appDatabase.searchDiseaseDao()
}

private fun provideScanDiseaseDao(appDatabase: AppDatabase): ScanDiseaseDao {
    return appDatabase.scanDiseaseDao()
}

val dbModule = module {
    // get() resolves a CoroutineScope that must be registered in some Koin module, or creating the
    // database fails.
    single<AppDatabase> { provideRoomDatabase(androidContext(), get()) }
    // Every DAO single below reuses the single AppDatabase instance.
    single<PlantDao> { providePlantDao(get()) }
    single<ReminderDao> { provideReminderDao(get()) }
    single<CategoryDao> { provideCategoriesDao(get()) }
    single<MyPlantsDao> { provideMyPlantsDao(get()) }
    single<SearchPlantsDao> { provideSearchPlantsDao(get()) }
    single<SearchDiseaseDao> { provideSearchDiseaseDao(get()) }
    single<ScanDiseaseDao> { provideScanDiseaseDao(get()) }
}
