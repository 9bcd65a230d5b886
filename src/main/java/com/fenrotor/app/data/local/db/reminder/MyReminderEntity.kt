/*
 * Maps one row of my_reminders and lets it cross a Parcel in the order id flag and value, plantId,
 * selectedMode, remindPeriod, remindUnit, nextScheduledTime. The companion holds the date formats
 * and unit constants, and ToolOption holds the mode constants.
 */
package com.fenrotor.app.data.local.db.reminder

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Every field has a default, so a no-argument instance can be built: id null until Room inserts
 * the row, -1 in the numeric fields, and nextScheduledTime null.
 */
@Entity(tableName = "my_reminders")
data class MyReminderEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null,
    var plantId: Long = -1,
    var selectedMode: Int = -1,
    var remindPeriod: Int = -1,
    var remindUnit: Int = -1,
    var nextScheduledTime: String? = null
) : Parcelable {

    /**
     * The Creator reads back in this exact order; adding or moving a field means changing both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag for the nullable id, followed by its value
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeLong(plantId)
        parcel.writeInt(selectedMode)
        parcel.writeInt(remindPeriod)
        parcel.writeInt(remindUnit)
        parcel.writeString(nextScheduledTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyReminderEntity> = Creator()

        /**
         * A new SimpleDateFormat is built on each access, so callers never share one instance;
         * SimpleDateFormat is not thread-safe. Locale.US fixes the digits, and Z writes a numeric
         * zone offset.
         */
        val reminderDateFormat: SimpleDateFormat
            @SuppressLint("SimpleDateFormat")
            get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)

        /**
         * Also built fresh on each access, but with the default locale; hh is a 12-hour clock, and
         * a adds the AM/PM marker.
         */
        val reminderDisplayDateFormat: SimpleDateFormat
            get() = SimpleDateFormat("MM.dd.yyyy (hh:mm - a)")

        /**
         * Holds the values 0 to 3 in increasing order of span.
         */
        object TimeUnit {
            const val DAY = 0
            const val WEEK = 1
            const val MONTH = 2
            const val YEAR = 3
        }
    }

    /**
     * Holds the values 1 to 4, so none of them equals the -1 default.
     */
    object ToolOption {
        const val WATERING = 1
        const val MISTING = 2
        const val FERTILIZING = 3
        const val ROTATING = 4
    }

    class Creator : Parcelable.Creator<MyReminderEntity> {
        /**
         * Reads the id flag first, where 0 gives null, then the long and int fields in the order
         * they were written.
         */
        override fun createFromParcel(parcel: Parcel): MyReminderEntity {
            return MyReminderEntity(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MyReminderEntity?> {
            return arrayOfNulls(size)
        }
    }
}
