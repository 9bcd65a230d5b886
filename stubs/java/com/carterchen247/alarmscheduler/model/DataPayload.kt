// Local stand-in for the alarm scheduler library (see AlarmScheduler.kt): the data an alarm carries.
package com.carterchen247.alarmscheduler.model

class DataPayload(val dataMap: Map<String, Any>)
