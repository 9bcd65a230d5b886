// Local stand-in for the alarm scheduler library (see AlarmScheduler.kt): an alarm's time, type,
// id and data.
package com.carterchen247.alarmscheduler.model

class AlarmConfig(val timestamp: Long, val alarmType: Int, init: AlarmConfig.() -> Unit = {}) {
    var id: Int = (timestamp % Int.MAX_VALUE).toInt()
        private set
    var payload = DataPayload(emptyMap())
        private set

    init {
        init()
    }

    fun id(id: Int) {
        this.id = id
    }

    fun dataPayload(vararg data: Pair<String, Any>) {
        payload = DataPayload(mapOf(*data))
    }
}
