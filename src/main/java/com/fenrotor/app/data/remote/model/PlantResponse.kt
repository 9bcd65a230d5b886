/*
 * Gson model for plant results; the match count stays a nullable string.
 */
package com.fenrotor.app.data.remote.model

import com.google.gson.annotations.SerializedName

data class PlantResponse(
    @SerializedName("data") val plants: List<Plant>,
    @SerializedName("matches_found") val count: String?
)
