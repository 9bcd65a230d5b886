/*
 * Gson request body pairing a user id with data sent as one string value.
 */
package com.fenrotor.app.data.remote.model.request

import com.google.gson.annotations.SerializedName

data class SaveGardenRequest(
    @SerializedName("user_id")
    val userId: Long,
    @SerializedName("json_data")
    val data: String
)
