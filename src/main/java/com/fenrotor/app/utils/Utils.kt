/*
 * Helpers for dialogs, reminder timing, image encoding and support email, kept as static-style
 * functions on a companion object. checkReminderTime changes the reminder's nextScheduledTime in
 * place by calling calculateNextAlarmTime over and over, and scheduleReminder reads that same
 * field. Calling checkReminderTime before scheduleReminder keeps an alarm from being set for a
 * moment already past. Every reminder step parses and formats with
 * MyReminderEntity.reminderDateFormat, so the stored string must match that format. Both dialogs
 * inflate a binding, block dismissal by outside touch and clear the window background after show.
 */
package com.fenrotor.app.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Base64
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.carterchen247.alarmscheduler.AlarmScheduler
import com.carterchen247.alarmscheduler.model.AlarmConfig
import com.fenrotor.app.R
import com.fenrotor.app.data.local.db.reminder.MyReminderEntity
import com.fenrotor.app.data.local.db.reminder.MyReminderEntity.Companion.TimeUnit
import com.fenrotor.app.databinding.DialogCameraPermissionsBinding
import com.fenrotor.app.databinding.DialogServerErrorBinding
import com.fenrotor.app.ui.pages.home.garden.reminders.set.ReminderAlarmTask
import java.io.ByteArrayOutputStream
import java.util.Calendar

class Utils {
    companion object {
        fun showPermissionsDeniedDialog(context: Context, layoutInflater: LayoutInflater, scan: Boolean) {
            val dialog = AlertDialog.Builder(context).create()
            val dialogLayout = DialogCameraPermissionsBinding.inflate(layoutInflater)
            val appName = context.getString(R.string.app_name)
            // The scan flag picks which title string is used, and the app name is passed as its
            // format argument.
            dialogLayout.text.text = context.getString(
                if (scan) R.string.scan_permission_title
                else R.string.light_meter_permission_title, appName
            )
            dialog.setView(dialogLayout.root)
            dialogLayout.close.setOnClickListener { dialog.dismiss() }
            dialogLayout.openSettings.setOnClickListener {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // A package URI with this app's package name makes the settings screen open on
                // this app's details page.
                val uri = Uri.fromParts("package", context.packageName, null)
                intent.data = uri
                context.startActivity(intent)
                dialog.dismiss()
            }
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
            // A transparent background lets only the inflated layout's own background show around
            // the content.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        fun checkReminderTime(reminder: MyReminderEntity) {
            // check if it is after current date & time, move to next time
            var currentDateTime = Calendar.getInstance().time
            var reminderTime = MyReminderEntity.reminderDateFormat.parse(reminder.nextScheduledTime!!)
            // The period is added until the time is no longer before now; a time equal to now is
            // kept. For example, a daily 9:00 reminder from three days ago, checked at 10:00
            // today, is advanced four times and ends at 9:00 tomorrow.
            while (currentDateTime.after(reminderTime)) {
                reminder.nextScheduledTime = calculateNextAlarmTime(reminder)
                reminderTime = MyReminderEntity.reminderDateFormat.parse(reminder.nextScheduledTime!!)
            }
        }

        private fun calculateNextAlarmTime(reminder: MyReminderEntity): String {
            val dateFormat = MyReminderEntity.reminderDateFormat
            // The new time is built from the stored time, not from now, so the time of day and the
            // cadence are kept.
            val reminderTime = dateFormat.parse(reminder.nextScheduledTime!!)!!
            val calendar = Calendar.getInstance().apply {
                time = reminderTime
            }
            // remind unit: 0 = day, 1 = week, 2 = month, 3 = year
            when (reminder.remindUnit) {
                TimeUnit.DAY -> calendar.add(Calendar.DAY_OF_YEAR, reminder.remindPeriod)
                TimeUnit.WEEK -> calendar.add(Calendar.WEEK_OF_YEAR, reminder.remindPeriod)
                TimeUnit.MONTH -> calendar.add(Calendar.MONTH, reminder.remindPeriod)
                TimeUnit.YEAR -> calendar.add(Calendar.YEAR, reminder.remindPeriod)
            }
            return dateFormat.format(calendar.time)
        }

        fun scheduleReminder(reminder: MyReminderEntity) {
            // schedule next reminder
            val nextAlarmTime = MyReminderEntity.reminderDateFormat.parse(reminder.nextScheduledTime!!)
            // cancel previous scheduled task
            AlarmScheduler.cancelAlarmTask(reminder.id!!.toInt())
            // schedule new task
            val config = AlarmConfig(nextAlarmTime!!.time, ReminderAlarmTask.TYPE) {
                // The payload carries the reminder id to the task when the alarm fires.
                dataPayload(
                    Pair(ReminderAlarmTask.KEY_REMINDER_ID, reminder.id!!),
                )
            }
            // This id matches the one used in cancelAlarmTask above, so a later call can cancel
            // this alarm.
            config.id(reminder.id!!.toInt())
            AlarmScheduler.schedule(config) {}
        }

        fun convertBitmapToBase64(bitmap: Bitmap): String {
            val outputStream = ByteArrayOutputStream()
            // JPEG at quality 90 drops any alpha channel. Base64.DEFAULT wraps the output with
            // line breaks.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
            val byteArray = outputStream.toByteArray()
            return Base64.encodeToString(byteArray, Base64.DEFAULT)
        }

        private fun generateContactUsMessage(context: Context): String {
            val model = Build.MODEL
            val brand = Build.BRAND
            val osVersion = Build.VERSION.RELEASE
            // App Version
            val pInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)
            // This is the numeric versionCode, not the version name.
            val appVersion = pInfo.versionCode

            // fill template
            val template = StringBuilder(context.getString(R.string.support_email_template))
            // Blank lines keep the template text apart from the device details appended below it.
            template.append("\n\n\n")
            template.append(brand).append("\n")
            template.append(model).append("\n")
            template.append(osVersion).append("\n")
            template.append("App version: $appVersion").append("\n")
            return template.toString()
        }

        fun sendSupportEmail(context: Context) {
            val intent = Intent(Intent.ACTION_SEND)
            val data = Uri.parse("mailto:")
            intent.setData(data)
            intent.setType("text/plain")
            // add target email
            val recipients = arrayOf(context.getString(R.string.url_email))
            intent.putExtra(Intent.EXTRA_EMAIL, recipients)
            // add email description
            intent.putExtra(Intent.EXTRA_TEXT, generateContactUsMessage(context))

            // Any failure to open a chooser or an email client is only printed, so the user sees
            // nothing happen.
            try {
                context.startActivity(Intent.createChooser(intent, "Choose Email Client..."))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * The dialog is closed only by its own button, because outside touches are ignored.
         */
        private fun showServerErrorDialog(
            context: Context, layoutInflater: LayoutInflater, iconRes: Int, titleRes: Int,
            descriptionRes: Int, buttonRes: Int
        ) {
            val dialog = AlertDialog.Builder(context).create()
            val dialogLayout = DialogServerErrorBinding.inflate(layoutInflater)
            dialogLayout.icon.setImageResource(iconRes)
            dialogLayout.title.setText(titleRes)
            dialogLayout.description.setText(descriptionRes)
            dialogLayout.button.setText(buttonRes)
            dialogLayout.button.setOnClickListener {
                dialog.dismiss()
            }
            dialog.setView(dialogLayout.root)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        /**
         * The server error dialog is shown with a fixed icon, title, description and button text.
         */
        fun showErrorDialog(context: Context, layoutInflater: LayoutInflater) {
            showServerErrorDialog(
                context, layoutInflater,
                R.drawable.ic_login_error,
                R.string.server_error_title, R.string.server_error_description,
                R.string.i_got_it
            )
        }
    }
}
