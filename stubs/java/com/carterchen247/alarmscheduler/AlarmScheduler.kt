// Local stand-in for the alarm scheduler library (com.carterchen247.alarmscheduler), which is not
// served: schedules alarms on AlarmManager and runs the task that the registered factory makes for
// the alarm's type when AlarmReceiver gets the alarm. Only the members the app calls.
package com.carterchen247.alarmscheduler

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.carterchen247.alarmscheduler.model.AlarmConfig
import com.carterchen247.alarmscheduler.model.DataPayload
import com.carterchen247.alarmscheduler.task.AlarmTaskFactory

fun interface ScheduleResultCallback {
    fun onResult(alarmId: Int)
}

object AlarmScheduler {
    internal const val EXTRA_ID = "alarm_id"
    internal const val EXTRA_TYPE = "alarm_type"
    internal const val EXTRA_PAYLOAD = "alarm_payload"

    internal lateinit var context: Context
    internal var factory: AlarmTaskFactory? = null

    fun setAlarmTaskFactory(factory: AlarmTaskFactory) {
        this.factory = factory
    }

    fun schedule(config: AlarmConfig, callback: ScheduleResultCallback) {
        val intent = Intent(context, AlarmReceiver::class.java)
            .putExtra(EXTRA_ID, config.id)
            .putExtra(EXTRA_TYPE, config.alarmType)
            .putExtra(EXTRA_PAYLOAD, HashMap(config.payload.dataMap))
        alarmManager().setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, config.timestamp, pendingIntent(config.id, intent))
        callback.onResult(config.id)
    }

    fun cancelAlarmTask(alarmId: Int) {
        alarmManager().cancel(pendingIntent(alarmId, Intent(context, AlarmReceiver::class.java)))
    }

    private fun alarmManager() = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    private fun pendingIntent(alarmId: Int, intent: Intent): PendingIntent =
        PendingIntent.getBroadcast(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
}

/** Gets the alarm from AlarmManager and runs the task made for its type. */
class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val type = intent.getIntExtra(AlarmScheduler.EXTRA_TYPE, -1)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val payload = intent.getSerializableExtra(AlarmScheduler.EXTRA_PAYLOAD) as? Map<String, Any> ?: emptyMap()
        AlarmScheduler.factory?.createAlarmTask(type)
            ?.onAlarmFires(context, intent.getIntExtra(AlarmScheduler.EXTRA_ID, -1), DataPayload(payload))
    }
}

/** Hands the application context to AlarmScheduler at start (declared in the app's manifest). */
class AlarmSchedulerInitializer : ContentProvider() {
    override fun onCreate(): Boolean {
        AlarmScheduler.context = context!!.applicationContext
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?) = null
    override fun getType(uri: Uri) = null
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}
