// Local stand-in for the alarm scheduler library (see AlarmScheduler.kt): the work run when an
// alarm fires, and the factory that makes it for an alarm type.
package com.carterchen247.alarmscheduler.task

import android.content.Context
import com.carterchen247.alarmscheduler.model.DataPayload

interface AlarmTask {
    fun onAlarmFires(context: Context, alarmId: Int, dataPayload: DataPayload)
}

fun interface AlarmTaskFactory {
    fun createAlarmTask(alarmType: Int): AlarmTask
}
