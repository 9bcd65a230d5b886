/*
 * Gson maps a chat message's "role" and "content" JSON keys here.
 */
package com.fenrotor.app.data.remote.model.chat

import com.google.gson.annotations.SerializedName

data class ChatMessage(
    @SerializedName("role")
    val role: String,
    @SerializedName("content")
    val content: String
)
