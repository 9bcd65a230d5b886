/*
 * Gson request body with optional category ids and a list of filters, each pairing a name with
 * string values.
 */
package com.fenrotor.app.data.remote.model.request

import com.google.gson.annotations.SerializedName

data class PlantFiltersRequest(
    @SerializedName("category_id")
    val categoryIds: List<Int>?,
    @SerializedName("filters")
    val filters: List<Filter>?
) {
    data class Filter(
        @SerializedName("name")
        val name: String,
        @SerializedName("values")
        val values: List<String>
    )
}
