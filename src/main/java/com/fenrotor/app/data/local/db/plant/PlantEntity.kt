/*
 * Represents one plant record in three roles: a Room table row, an object Gson fills from JSON
 * keys given by each SerializedName, and a Parcelable that can be passed between Android
 * components. The yes/no fields are stored as Ints and turned into the Type enum by the derived
 * getters. writeToParcel and the CREATOR must handle the fields in exactly the same order, because
 * the Parcel carries values only, with no names. The companion also holds a DiffUtil callback that
 * compares plants by id and then by full data-class equality.
 */
package com.fenrotor.app.data.local.db.plant

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * The id is the primary key without auto-generation, so callers must supply it; the default 0
 * applies only when no id is passed.
 */
@Entity(tableName = PlantEntity.TABLE_NAME)
data class PlantEntity(
    @PrimaryKey
    @SerializedName("id")
    var id: Long = 0,
    @SerializedName("name") val name: String,
    @SerializedName("family") val family: String,
    @SerializedName("overview") val overview: String,
    @SerializedName("toxic_human") val toxicHuman: Int,
    @SerializedName("toxic_pets") val toxicPets: Int,
    @SerializedName("water_info") val waterInfo: String,
    @SerializedName("sunlight_info") val sunlightInfo: String,
    @SerializedName("light_info") val lightInfo: String,
    @SerializedName("fertilizer_info") val fertilizerInfo: String,
    @SerializedName("propagation_info") val propagationInfo: String,
    @SerializedName("humidity_info") val humidityInfo: String,
    @SerializedName("soil_info") val soilInfo: String,
    @SerializedName("pruning_info") val pruningInfo: String,
    @SerializedName("potting_info") val pottingInfo: String,
    @SerializedName("pests_info") val pestsInfo: String,
    @SerializedName("toxicity_info") val toxicityInfo: String,
    @SerializedName("temp_info") val tempInfo: String,
    @SerializedName("lighting") val lighting: String,
    @SerializedName("humidity") val humidity: String,
    @SerializedName("mature_size") val matureSize: String,
    @SerializedName("height") val height: String,
    @SerializedName("soil_type") val soilType: String,
    @SerializedName("soil_ph") val soilPh: String,
    @SerializedName("hardiness_zones") val hardinessZones: String,
    @SerializedName("care_difficulty") val careDifficulty: String,
    @SerializedName("location") val location: String,
    @SerializedName("flowering") val flowering: Int,
    @SerializedName("edible") val edible: Int,
    @SerializedName("medicinal") val medicinal: Int,
    @SerializedName("category_name") val category: String,
    @SerializedName("image_urls") val imageUrls: List<String>?,
    @SerializedName("synonym") val synonym: List<String>?
) : Parcelable{

    // Each getter is computed on every access, not stored; for example, toxicHuman = 1 gives TRUE
    // and 2 gives UNDEFINED.
    val humanToxicType get() = Type.fromInt(this.toxicHuman)
    val petToxicType get() = Type.fromInt(this.toxicPets)
    val floweringType get() = Type.fromInt(this.flowering)
    val edibleType get() = Type.fromInt(this.edible)
    val medicinalType get() = Type.fromInt(this.medicinal)

    // Each constant takes its number from the companion values, so the enum and the stored Ints
    // share one mapping: 2, 1 and 0.
    enum class Type(val value: Int) {
        UNDEFINED(TYPE_UNDEFINED),
        TRUE(TYPE_POSITIVE),
        FALSE(TYPE_NEGATIVE);

        companion object {
            /**
             * Searches the entries in order and returns the first whose value matches; a number
             * other than 0, 1 or 2 makes first throw NoSuchElementException.
             */
            fun fromInt(value: Int) = entries.first { it.value == value }
        }
    }

    // Strings and Ints are written in constructor order, with the Int flags as raw numbers rather
    // than Type values.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(family)
        parcel.writeString(overview)
        parcel.writeInt(toxicHuman)
        parcel.writeInt(toxicPets)
        parcel.writeString(waterInfo)
        parcel.writeString(sunlightInfo)
        parcel.writeString(lightInfo)
        parcel.writeString(fertilizerInfo)
        parcel.writeString(propagationInfo)
        parcel.writeString(humidityInfo)
        parcel.writeString(soilInfo)
        parcel.writeString(pruningInfo)
        parcel.writeString(pottingInfo)
        parcel.writeString(pestsInfo)
        parcel.writeString(toxicityInfo)
        parcel.writeString(tempInfo)
        parcel.writeString(lighting)
        parcel.writeString(humidity)
        parcel.writeString(matureSize)
        parcel.writeString(height)
        parcel.writeString(soilType)
        parcel.writeString(soilPh)
        parcel.writeString(hardinessZones)
        parcel.writeString(careDifficulty)
        parcel.writeString(location)
        parcel.writeInt(flowering)
        parcel.writeInt(edible)
        parcel.writeInt(medicinal)
        parcel.writeString(category)
        // Both lists are nullable; writeStringList records a null list, and createStringArrayList
        // reads it back as null.
        parcel.writeStringList(imageUrls)
        parcel.writeStringList(synonym)
    }

    // Returning 0 declares that the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Must be a compile-time const because the Entity annotation on the class uses it as its
         * tableName.
         */
        const val TABLE_NAME = "Plants"

        /**
         * Plain vals rather than const; the Type enum constructors read them, so changing a number
         * changes how stored rows decode.
         */
        val TYPE_UNDEFINED = 2
        val TYPE_POSITIVE = 1
        val TYPE_NEGATIVE = 0

        @JvmField
        val CREATOR: Parcelable.Creator<PlantEntity> = object : Parcelable.Creator<PlantEntity> {
            // Reads the fields in the same order writeToParcel writes them.
            override fun createFromParcel(parcel: Parcel): PlantEntity {
                // The arguments are positional, so swapping two reads of the same type would
                // compile but put values in the wrong fields; each !! throws if a null string is
                // read.
                return PlantEntity(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList()
                )
            }

            // Used by the framework to build typed arrays when unparcelling lists of plants.
            override fun newArray(size: Int): Array<PlantEntity?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Declared as var, so any caller can replace the callback that adapters use.
         */
        var diffCallback: DiffUtil.ItemCallback<PlantEntity> =
            object : DiffUtil.ItemCallback<PlantEntity>() {
                override fun areItemsTheSame(
                    oldItem: PlantEntity,
                    newItem: PlantEntity
                ): Boolean {
                    // Two items count as the same row when their ids match, even if other fields
                    // have changed.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: PlantEntity,
                    newItem: PlantEntity
                ): Boolean {
                    // Data-class equality compares every constructor property, including id and
                    // both lists element by element, so any changed field marks the item as
                    // updated.
                    return oldItem == newItem
                }
            }

    }
}
