package com.fenrotor.app.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * A sign-up or sign-in succeeded when token is non-empty; error carries the server's message.
 */
data class LoginResponse(
    @SerializedName("token") val token: String?,
    @SerializedName("error") val error: String?
)
