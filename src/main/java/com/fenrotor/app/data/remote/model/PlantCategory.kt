/*
 * Gson fills a plant category: its id, its name and two image strings, one horizontal and one
 * vertical.
 */
package com.fenrotor.app.data.remote.model

import com.google.gson.annotations.SerializedName

data class PlantCategory(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("horizontal_image") val horizontalImage: String,
    @SerializedName("vertical_image") val verticalImage: String
)
