/*
 * Starts the Koin container with this application as its Android context and the app's module
 * list. Then it installs the factory that the alarm library uses to turn a stored alarm type back
 * into a task it can run.
 */
package com.fenrotor.app

import android.app.Application
import com.carterchen247.alarmscheduler.AlarmScheduler
import com.carterchen247.alarmscheduler.task.AlarmTaskFactory
import com.fenrotor.app.di.appModules
import com.fenrotor.app.ui.pages.home.garden.reminders.set.ReminderAlarmTask
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class PlantApp : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@PlantApp)
            modules(appModules)
        }
        // Care reminders are scheduled with type ReminderAlarmTask.TYPE (Utils.scheduleReminder).
        AlarmScheduler.setAlarmTaskFactory(AlarmTaskFactory { alarmType ->
            when (alarmType) {
                // Builds a new ReminderAlarmTask for each matching request.
                ReminderAlarmTask.TYPE -> ReminderAlarmTask()
                else -> throw IllegalArgumentException("Unknown alarm type: $alarmType")
            }
        })
    }
}
