/*
 * Gson reads just the id from the server's profile reply.
 */
package com.fenrotor.app.data.remote.model

import com.google.gson.annotations.SerializedName

data class ProfileResponse(
    @SerializedName("id") val id: Long
)
