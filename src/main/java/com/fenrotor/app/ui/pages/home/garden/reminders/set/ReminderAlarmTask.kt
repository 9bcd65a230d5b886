/*
 * Handles a fired reminder alarm. onAlarmFires reads the reminder id from the payload and runs
 * handleTask on an IO coroutine. handleTask loads the reminder and its plant, builds a message
 * from the reminder's mode and posts a notification. It then passes the reminder through
 * Utils.checkReminderTime and Utils.scheduleReminder and saves it again. The two DAOs are injected
 * through Koin. The notification opens MainActivity with the reminder id only when the app is not
 * in the foreground.
 */
package com.fenrotor.app.ui.pages.home.garden.reminders.set

import android.Manifest
import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.carterchen247.alarmscheduler.model.DataPayload
import com.carterchen247.alarmscheduler.task.AlarmTask
import com.fenrotor.app.R
import com.fenrotor.app.data.local.db.plant.my.MyPlantEntity
import com.fenrotor.app.data.local.db.plant.my.MyPlantsDao
import com.fenrotor.app.data.local.db.reminder.MyReminderEntity
import com.fenrotor.app.data.local.db.reminder.MyReminderEntity.ToolOption
import com.fenrotor.app.data.local.db.reminder.ReminderDao
import com.fenrotor.app.ui.MainActivity
import com.fenrotor.app.utils.Utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ReminderAlarmTask : AlarmTask, KoinComponent {

    companion object{
        const val TYPE = 1
        /**
         * The same key names the reminder id in the alarm payload and in the extra that the
         * notification puts on the MainActivity intent.
         */
        const val KEY_REMINDER_ID = "reminder_id"
    }

    private val myPlantsDao: MyPlantsDao by inject()
    private val remindersDao: ReminderDao by inject()

    override fun onAlarmFires(context: Context, alarmId: Int, dataPayload: DataPayload) {
        CoroutineScope(Dispatchers.IO).launch {
            // The scheduler must store this key with a Long value. If it is missing or of another
            // type, the cast throws inside the coroutine and nothing after it runs.
            val rId = dataPayload.dataMap[KEY_REMINDER_ID] as Long
            handleTask(context, rId)
        }
    }

    private fun showNotification(context: Context, reminderId: Long, message: String) {
        // Проверка разрешения (Android 13+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Without the permission this returns before any channel or notification is made.
            // handleTask still goes on to reschedule and save the reminder.
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                // Пользователь не дал разрешение, выходим
                return
            }
        }
        // Keeps the low 32 bits of the id, so reminder 5 gives id 5. Each reminder reuses one id,
        // so a later firing replaces its earlier notification. The id is also the PendingIntent
        // request code.
        val notificationId = reminderId.toInt()
        var resultPendingIntent: PendingIntent? = null
        if(!isAppInForeground(context)){
            val resultIntent = Intent(context, MainActivity::class.java)
            resultIntent.putExtra(ReminderAlarmTask.KEY_REMINDER_ID, reminderId)
            resultIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // Because the request code is the same per reminder, FLAG_UPDATE_CURRENT refreshes the
            // extras of an existing PendingIntent. Android 12 and later require an explicit
            // mutability flag.
            resultPendingIntent =
                PendingIntent.getActivity(
                    context, notificationId, resultIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
        }
        // 1. Создаем канал для Android 8.0+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This id must match the one given to NotificationCompat.Builder below, or the
            // notification is posted to a channel that does not exist.
            val channelId = "reminder_notifications"
            val channelName = "Напоминания"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(channelId, channelName, importance).apply {
                description = "Канал для уведомлений о напоминаниях"
            }
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // This runs on every alarm. Creating a channel that already exists does not reset the
            // user's settings for it.
            notificationManager.createNotificationChannel(channel)
        }

        // 2. Формируем уведомление
        val builder =
            NotificationCompat.Builder(context, "reminder_notifications").setSmallIcon(R.drawable.ic_notification_small)
        builder.apply {
            setContentTitle(context.getString(R.string.notificaiton_title))
            setContentText(message)

            setPriority(NotificationCompat.PRIORITY_DEFAULT)
            setAutoCancel(true)
            // While the app is in the foreground no content intent is set, so tapping the
            // notification does not open MainActivity.
            if(resultPendingIntent != null) {
                setContentIntent(resultPendingIntent)
            }

        }


        // 3. Показываем
        val pushNotificationManager = NotificationManagerCompat.from(context)
        pushNotificationManager.notify(notificationId, builder.build())
    }

    private suspend fun handleTask(context: Context, reminderId: Long) {
        // If the reminder has been deleted, nothing is shown, rescheduled or saved.
        val reminder = remindersDao.byId(reminderId) ?: return
        val plant = myPlantsDao.getById(reminder.plantId)
        // A mode outside the four handled ones yields null. The method then returns here without
        // rescheduling or saving the reminder.
        val text = formatNotificationText(context, plant, reminder) ?: return
        showNotification(context, reminderId, text)
        // These run after the notification is posted. The reminder object they work on is then
        // written back through insert.
        Utils.checkReminderTime(reminder)
        Utils.scheduleReminder(reminder)
        remindersDao.insert(reminder)
    }

    private fun formatNotificationText(context: Context, plant:MyPlantEntity, reminder: MyReminderEntity):String?{
        // Both a null and an empty customName fall back to the catalogue name.
        val name = if(TextUtils.isEmpty(plant.customName)) plant.name else plant.customName
        return when(reminder.selectedMode){
            ToolOption.WATERING -> {
                context.getString(R.string.notification_text_watering, name)
            }
            ToolOption.MISTING -> {
                context.getString(R.string.notification_text_misting, name)
            }
            ToolOption.FERTILIZING -> {
                context.getString(R.string.notification_text_fertilizing, name)
            }
            ToolOption.ROTATING -> {
                context.getString(R.string.notification_text_rotating, name)
            }
            else -> null
        }
    }

    fun isAppInForeground(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A null process list counts as background, so the notification will open the app.
        val runningProcesses = activityManager.runningAppProcesses ?: return false

        val packageName = context.packageName

        // The app counts as foreground only if its own process has importance
        // IMPORTANCE_FOREGROUND.
        return runningProcesses.any { process ->
            process.processName == packageName &&
                process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }
    }
}
