/*
 * Gson request body carrying an image as a single string field.
 */
package com.fenrotor.app.data.remote.model.request

import com.google.gson.annotations.SerializedName

data class ScanRequest(
    @SerializedName("image")
    val image: String
)
