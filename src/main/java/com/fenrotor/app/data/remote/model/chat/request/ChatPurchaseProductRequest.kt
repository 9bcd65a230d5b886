/*
 * Gson writes this purchase body with the keys "product_id" and "token".
 */
package com.fenrotor.app.data.remote.model.chat.request

import com.google.gson.annotations.SerializedName

data class ChatPurchaseProductRequest(
    @SerializedName("product_id")
    val productId: String,
    @SerializedName("token")
    val token: String
)
