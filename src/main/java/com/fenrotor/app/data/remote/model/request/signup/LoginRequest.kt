/*
 * Gson request body with login and password strings plus a nullable packageName sent under
 * bundle_id.
 */
package com.fenrotor.app.data.remote.model.request.signup

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("login")
    val login: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("bundle_id")
    val packageName: String?
)
