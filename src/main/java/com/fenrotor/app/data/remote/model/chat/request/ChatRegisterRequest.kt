/*
 * The packageName property is sent as "bundle_id" and, unlike userId, may be null.
 */
package com.fenrotor.app.data.remote.model.chat.request

import com.google.gson.annotations.SerializedName

data class ChatRegisterRequest(
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("bundle_id")
    val packageName: String?
)
