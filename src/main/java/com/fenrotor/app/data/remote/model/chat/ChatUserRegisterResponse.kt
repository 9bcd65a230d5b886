/*
 * Gson fills this from the registration reply, mapping "sub_expire" to expire, which stays an
 * unparsed string.
 */
package com.fenrotor.app.data.remote.model.chat

import com.google.gson.annotations.SerializedName

data class ChatUserRegisterResponse(
    @SerializedName("sub_expire")
    val expire: String,
    @SerializedName("sub_active")
    val subscriptionActive: Boolean,
    @SerializedName("have_lifetime_sub")
    val lifetime: Boolean
)
