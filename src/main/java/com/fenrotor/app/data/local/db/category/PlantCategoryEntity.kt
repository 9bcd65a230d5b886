/*
 * Stores one plant category row in Room and carries it through a Parcel with hand-written
 * Parcelable methods. writeToParcel and createFromParcel must use the same field order: id, name,
 * horizontal image, then vertical image.
 */
package com.fenrotor.app.data.local.db.category

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "plant_categories")
data class PlantCategoryEntity(
    @PrimaryKey @ColumnInfo(name = "id") var id: Int = -1,
    @ColumnInfo(name = "name") val name: String = "",
    @ColumnInfo(name = "horizontal_image") val horizontalImage: String = "",
    @ColumnInfo(name = "vertical_image") val verticalImage: String = ""
) : Parcelable {
    override fun describeContents() = 0x0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(id)
            writeString(name)
            writeString(horizontalImage)
            writeString(verticalImage)
        }
    }

    class Creator : Parcelable.Creator<PlantCategoryEntity> {
        override fun createFromParcel(parcel: Parcel): PlantCategoryEntity =
            parcel.run {
                val id = readInt()
                // The !! throws if a null string arrives. writeToParcel writes only the non-null
                // constructor fields.
                val name = readString()!!
                val horizontalImage = readString()!!
                val verticalImage = readString()!!
                PlantCategoryEntity(id, name, horizontalImage, verticalImage)
            }

        /**
         * Elements start null until the framework fills them.
         */
        override fun newArray(size: Int): Array<PlantCategoryEntity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlantCategoryEntity> = Creator()
    }
}
