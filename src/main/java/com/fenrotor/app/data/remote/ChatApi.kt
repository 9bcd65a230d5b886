/*
 * Declares the chat service calls as Retrofit suspend functions, each a POST to a path from
 * ChatEndpoints with a request body passed in as a String. Registration is sent without extra
 * headers. Every other call takes a caller-built header map, which Retrofit adds to the request
 * alongside the fixed JSON Content-Type.
 */
package com.fenrotor.app.data.remote

import com.fenrotor.app.data.remote.model.chat.ChatResponse
import com.fenrotor.app.data.remote.model.chat.ChatUserRegisterResponse
import java.util.HashMap
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface ChatApi {

    @POST(ChatEndpoints.CHAT_SIGNUP)
    suspend fun registerUser(@Body body: String?): ChatUserRegisterResponse

    @Headers("Content-Type: application/json")
    @POST(ChatEndpoints.CHAT_CREATE_DIALOG)
    suspend fun startChat(@HeaderMap authedHeaders: HashMap<String, String>, @Body body: String?): ChatResponse

    /**
     * The id argument fills the {id} segment of dialogs/{id}, so id 42 posts to dialogs/42.
     */
    @Headers("Content-Type: application/json")
    @POST(ChatEndpoints.CHAT_SEND_MESSAGE)
    suspend fun sendMessage(@Path("id") id: Int, @HeaderMap authedHeaders: HashMap<String, String>, @Body body: String?): ChatResponse

    /**
     * The subscription, lifetime purchase, cancel and restore calls share one shape and differ
     * only in path.
     */
    @Headers("Content-Type: application/json")
    @POST(ChatEndpoints.CHAT_SUBSCRIPTION_INAPP)
    suspend fun confirmSubscription(@HeaderMap authedHeaders: HashMap<String, String>, @Body body: String?): ChatResponse

    @Headers("Content-Type: application/json")
    @POST(ChatEndpoints.CHAT_LIFETIME_INAPP)
    suspend fun confirmPurchase(@HeaderMap authedHeaders: HashMap<String, String>, @Body body: String?): ChatResponse

    @Headers("Content-Type: application/json")
    @POST(ChatEndpoints.CHAT_CANCEL_SUBSCRIPTION)
    suspend fun cancelSubscription(@HeaderMap authedHeaders: HashMap<String, String>, @Body body: String?): ChatResponse

    @Headers("Content-Type: application/json")
    @POST(ChatEndpoints.CHAT_RESTORE_INAPP)
    suspend fun restoreSubscription(@HeaderMap authedHeaders: HashMap<String, String>, @Body body: String?): ChatResponse
}
