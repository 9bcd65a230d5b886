/*
 * Gson request body with token, client id and packageName, all non-null, sent under snake_case
 * keys.
 */
package com.fenrotor.app.data.remote.model.request.signup

import com.google.gson.annotations.SerializedName

data class GoogleLoginRequest(
    @SerializedName("token")
    val token: String,
    @SerializedName("client_id")
    val clientId: String,
    @SerializedName("bundle_id")
    val packageName: String
)
