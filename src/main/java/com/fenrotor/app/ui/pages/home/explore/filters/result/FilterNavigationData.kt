/*
 * Carries the chosen category ids and the named filter groups between screens. It writes them into
 * a Parcel as size-prefixed lists and rebuilds them in the same order through the nested Creator,
 * which the companion exposes as CREATOR.
 */
package com.fenrotor.app.ui.pages.home.explore.filters.result

import android.os.Parcel
import android.os.Parcelable

data class FilterNavigationData(
    val categories: Set<Int>,
    val filters: Map<String, Set<String>>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each collection is written after its size so the reader knows how many items follow, and
        // createFromParcel must read in exactly this order.
        parcel.writeInt(categories.size)
        categories.forEach { parcel.writeInt(it) }

        parcel.writeInt(filters.size)
        filters.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeInt(value.size)
            value.forEach { parcel.writeString(it) }
        }
    }

    class Creator : Parcelable.Creator<FilterNavigationData> {
        override fun createFromParcel(parcel: Parcel): FilterNavigationData {
            val categories = List(parcel.readInt()) { parcel.readInt() }.toSet()

            // List(n) consumes exactly n entries. For example, a stored size of 2 reads key, count
            // and that many strings twice before toMap builds the map.
            val filters = List(parcel.readInt()) {
                val key = parcel.readString()!!
                val value = List(parcel.readInt()) { parcel.readString()!! }.toSet()
                key to value
            }.toMap()

            return FilterNavigationData(categories, filters)
        }

        override fun newArray(size: Int): Array<FilterNavigationData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterNavigationData> = Creator()
    }
}
