/*
 * Gson maps a filter payload into two groups: a list of choice filters, each offering plain string
 * values, and one flag filter whose values pair a flag name with a dangerous marker.
 */
package com.fenrotor.app.data.remote.model

import com.google.gson.annotations.SerializedName

data class PlantFilters(
    @SerializedName("filters_with_choose") val chooseFilters: List<Filter>,
    @SerializedName("filters_with_flag") val flagFilters: FlagFilter
) {
    data class Filter(
        @SerializedName("name") val name: String,
        @SerializedName("values") val values: List<String>,
        @SerializedName("position") val position: Int
    )

    /**
     * Unlike the choice filters, this arrives as a single object, not a list, under
     * filters_with_flag.
     */
    data class FlagFilter(
        @SerializedName("name") val name: String,
        @SerializedName("values") val values: List<Flag>,
        @SerializedName("position") val position: Int
    ) {
        data class Flag(
            @SerializedName("flag_name") val name: String,
            @SerializedName("flag_dangerous") val dangerous: Boolean
        )
    }
}
