/*
 * Holds a chat's numeric id and its messages, each read as ChatMessage.
 */
package com.fenrotor.app.data.remote.model.chat

import com.google.gson.annotations.SerializedName

data class ChatResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("messages")
    val messages: List<ChatMessage>
)
