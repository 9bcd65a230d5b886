/*
 * Room type converter that stores a list of strings as one JSON text column using Gson, and reads
 * it back.
 */
package com.fenrotor.app.data.local.db.plant

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class PlantDataConverter {

    @TypeConverter
    fun fromListToString(list: List<String>?): String {
        val data = list ?: ArrayList()
        val type = object : TypeToken<List<*>>() {}.type
        return Gson().toJson(data, type)
    }

    @TypeConverter
    fun toData(dataString: String?): List<String> {
        // Null, empty or literal "null" text becomes an empty list rather than null.
        if (dataString.isNullOrEmpty() || dataString == "null") {
            return ArrayList()
        }
        val type = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson(dataString, type)
    }
}
