/*
 * Maps one row of the my_plants table and lets it cross a Parcel. writeToParcel and
 * CREATOR.createFromParcel share one field order: id flag and value, plantId, name, customName.
 */
package com.fenrotor.app.data.local.db.plant.my

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

/**
 * id stays null until Room assigns one on insert. plantId is not unique here, so several rows can
 * point at the same plant.
 */
@Entity(tableName = "my_plants")
data class MyPlantEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long?,
    var plantId: Long,
    @SerializedName("name")
    var name: String,
    @SerializedName("customName")
    var customName: String?,
): Parcelable {

    /**
     * The write order here is the parcel format, so adding or reordering a field means changing
     * createFromParcel in step.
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
        parcel.writeString(name)
        parcel.writeString(customName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyPlantEntity> {
        override fun createFromParcel(parcel: Parcel): MyPlantEntity {
            // A flag of 0 gives a null id; otherwise the next long is the id, so a flag of 1
            // followed by 42 gives id 42. name was written from a non-null field, so its read is
            // asserted.
            return MyPlantEntity(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MyPlantEntity?> {
            return arrayOfNulls(size)
        }
    }

}
