/*
 * The request body holds only the order id, written as "order_id".
 */
package com.fenrotor.app.data.remote.model.chat.request

import com.google.gson.annotations.SerializedName

data class ChatRestorePurchaseRequest(
    @SerializedName("order_id")
    val orderId: String
)
