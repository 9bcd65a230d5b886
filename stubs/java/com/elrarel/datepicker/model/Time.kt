// Local stand-in for the date picker library's time model (com.elrarel.datepicker.model), which is
// not served: the names of the reminder's repeat units. Only the member the app reads: timeUnits,
// indexed by the unit the FrequencyPicker reports (0 = day, 1 = week, 2 = month, 3 = year, as
// Utils.calculateNextAlarmTime counts them).
package com.elrarel.datepicker.model

object Time {
    val timeUnits: List<String> = listOf("days", "weeks", "months", "years")
}
