/*
 * Gson request body sending a list of ids under the plants_indexes key.
 */
package com.fenrotor.app.data.remote.model.request

import com.google.gson.annotations.SerializedName

data class PlantsInfoRequest(
    @SerializedName("plants_indexes")
    val ids: List<Long>
)
