/*
 * Holds a flattened copy of a PlantEntity in search_plants, built by from() and passable through a
 * Parcel. The companion CREATOR and writeToParcel must agree on the field order: id, name,
 * imageUrl, synonym, categoryName.
 */
package com.fenrotor.app.data.local.db.plant.search

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.fenrotor.app.data.local.db.plant.PlantEntity

@Entity(tableName = "search_plants")
data class SearchPlantEntity(
    @PrimaryKey
    var id: Long,
    val name: String = "",
    val imageUrl: String?,
    @ColumnInfo(name = "synonym")
    val synonym: List<String>?,
    @ColumnInfo(name = "categories")
    val categoryName: String = ""
) : Parcelable {

    /**
     * createFromParcel in Creator reads these five values back in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        parcel.writeStringList(synonym)
        parcel.writeString(categoryName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchPlantEntity> = Creator()

        /**
         * Only the first entry of imageUrls is kept, and it is null when imageUrls is null or empty.
         * category goes into the "categories" column.
         */
        fun from(plant: PlantEntity): SearchPlantEntity {
            // name and synonym are copied unchanged, and the copied id is what
            // SearchPlantsDao.deleteById matches against.
            return SearchPlantEntity(
                id = plant.id,
                name = plant.name,
                imageUrl = plant.imageUrls?.firstOrNull(),
                synonym = plant.synonym,
                categoryName = plant.category
            )
        }
    }

    class Creator : Parcelable.Creator<SearchPlantEntity> {
        /**
         * A null list passed to writeStringList comes back as null from createStringArrayList, so
         * synonym keeps its nullness across the parcel. name and categoryName were written
         * non-null, so their reads are asserted.
         */
        override fun createFromParcel(parcel: Parcel): SearchPlantEntity {
            return SearchPlantEntity(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SearchPlantEntity?> {
            return arrayOfNulls(size)
        }
    }
}
