/*
 * The productId property is sent under the JSON key "subscription_id", not "product_id".
 */
package com.fenrotor.app.data.remote.model.chat.request

import com.google.gson.annotations.SerializedName

data class ChatPurchaseSubscriptionRequest(
    @SerializedName("subscription_id")
    val productId: String,
    @SerializedName("token")
    val token: String
)
