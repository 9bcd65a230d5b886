package com.fenrotor.app

import android.app.Application
import com.fenrotor.app.di.appModules
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class PlantApp : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@PlantApp)
            modules(appModules)
        }
    }
}
