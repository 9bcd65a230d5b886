/*
 * Keeps one AI chat conversation in memory and sends it to the chat API, and also forwards
 * purchase confirmations, restores and cancellations to that API. Every request except
 * registration carries a bearer header built from prefs.chatUserId and the app package name.
 * startChat clears the local state, so the next sendAiChatMessage opens a new chat. After that,
 * each send reuses the chat id from the previous response. Unpaid users are held to a message
 * count stored in prefs.
 */
package com.fenrotor.app.data.repository

import android.content.Context
import com.google.gson.Gson
import com.fenrotor.app.R
import com.fenrotor.app.data.local.prefs.Prefs
import com.fenrotor.app.data.remote.ChatApi
import com.fenrotor.app.data.remote.model.chat.ChatMessage
import com.fenrotor.app.data.remote.model.chat.request.ChatPurchaseProductRequest
import com.fenrotor.app.data.remote.model.chat.request.ChatPurchaseSubscriptionRequest
import com.fenrotor.app.data.remote.model.chat.request.ChatRegisterRequest
import com.fenrotor.app.data.remote.model.chat.request.ChatRestorePurchaseRequest

class AiChatRepository(
    private val chatApi: ChatApi,
    private val prefs: Prefs,
    private val gson: Gson
) {

    companion object {
        const val ROLE_USER = "user"
        /**
         * Highest number of messages an unpaid user may send, checked against
         * prefs.chatMessagesCount, which persists between chats.
         */
        const val FREE_LIMIT = 3
    }

    /**
     * -1 means no server chat exists yet; it is replaced by the id from each successful response.
     */
    private var chatId: Long = -1
    private var lastUserMessage: String? = null
    /**
     * Holds the full message list the server returned last, not only the messages added on this
     * device.
     */
    private val chatMessages = mutableListOf<ChatMessage>()

    suspend fun registerUser(chatUserId: String, packageName: String) {
        val request = ChatRegisterRequest(
            userId = chatUserId,
            packageName = packageName,
        )
        chatApi.registerUser(gson.toJson(request))
    }

    /**
     * Emptying the history makes the next send go to the start endpoint instead of sendMessage.
     */
    fun startChat() {
        chatMessages.clear()
        chatId = -1
        lastUserMessage = null
    }

    suspend fun sendAiChatMessage(
        context: Context,
        messageText: String
    ): Pair<String, Boolean> {

        // With FREE_LIMIT 3, an unpaid user who has sent three messages has a count of 3, so a
        // fourth call returns the limit text with true and makes no network call.
        if (prefs.chatMessagesCount >= FREE_LIMIT && !prefs.paid)
            return Pair(context.getString(R.string.ai_chat_message_limit), true)

        val request = ChatMessage(
            role = ROLE_USER,
            content = messageText
        )
        // The new message goes into a copy, so the stored history stays unchanged if the request
        // throws.
        val newMessages = chatMessages.toMutableList().apply { add(request) }
        val messagesJson = gson.toJson(newMessages)
        val header = hashMapOf(
            "Authorization" to "Bearer ${prefs.chatUserId}:${context.packageName}"
        )
        // The endpoint is chosen by whether the history is empty, not by chatId.
        val chatResponse = if (chatMessages.isEmpty()) {
            chatApi.startChat(header, messagesJson)
        } else {
            chatApi.sendMessage(chatId.toInt(), header, messagesJson)
        }

        chatId = chatResponse.id
        // The local history is replaced by the server's list rather than appended to.
        chatMessages.clear()
        chatMessages.addAll(chatResponse.messages)

        // The counter grows only after a response arrives, so a failed request does not use up a
        // free message.
        if (!prefs.paid)
            prefs.chatMessagesCount += 1

        lastUserMessage = messageText
        // False tells the caller this is a real reply, taken from the last message the server
        // returned.
        return Pair(chatResponse.messages.last().content, false)
    }

    suspend fun confirmPurchase(
        context: Context,
        subscription: Boolean,
        productId: String,
        token: String
    ) {
        // The subscription flag picks both the request body type and the endpoint it is sent to.
        val body = if (subscription) {
            gson.toJson(
                ChatPurchaseSubscriptionRequest(
                    productId,
                    token
                )
            )
        } else {
            gson.toJson(
                ChatPurchaseProductRequest(
                    productId,
                    token
                )
            )
        }
        val header = hashMapOf(
            "Authorization" to "Bearer ${prefs.chatUserId}:${context.packageName}"
        )
        if (subscription) {
            chatApi.confirmSubscription(header, body)
        } else {
            chatApi.confirmPurchase(header, body)
        }
    }

    suspend fun restorePurchase(context: Context, orderId: String) {
        val body = gson.toJson(
            ChatRestorePurchaseRequest(
                orderId = orderId
            )
        )
        val header = hashMapOf(
            "Authorization" to "Bearer ${prefs.chatUserId}:${context.packageName}"
        )
        chatApi.restoreSubscription(header, body)
    }

    /**
     * Builds the same order-id body as restorePurchase but sends it to the cancel endpoint.
     */
    suspend fun notifySubscriptionOver(context: Context, orderId: String) {
        val body = gson.toJson(
            ChatRestorePurchaseRequest(
                orderId = orderId
            )
        )
        val header = hashMapOf(
            "Authorization" to "Bearer ${prefs.chatUserId}:${context.packageName}"
        )
        chatApi.cancelSubscription(header, body)
    }
}
