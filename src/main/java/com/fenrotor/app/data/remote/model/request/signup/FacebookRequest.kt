/*
 * Gson request body with a token and a nullable packageName sent under bundle_id.
 */
package com.fenrotor.app.data.remote.model.request.signup

import com.google.gson.annotations.SerializedName

data class FacebookRequest(
    @SerializedName("token")
    val token: String,
    @SerializedName("bundle_id")
    val packageName: String?
)
