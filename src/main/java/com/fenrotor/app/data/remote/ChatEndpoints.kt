/*
 * Holds the chat service base URL and the relative request paths that the chat API interface posts
 * to.
 */
package com.fenrotor.app.data.remote

object ChatEndpoints {
    /**
     * The trailing slash lets Retrofit resolve relative paths under /api/.
     */
    const val CHAT_BASE_URL = "https://chat.garden-service.example/api/"
    const val CHAT_SIGNUP = "user/register"
    const val CHAT_CREATE_DIALOG = "dialogs"
    const val CHAT_SEND_MESSAGE = "dialogs/{id}"
    const val CHAT_SUBSCRIPTION_INAPP = "android/newSubscription"
    const val CHAT_LIFETIME_INAPP = "android/newProduct"
    const val CHAT_CANCEL_SUBSCRIPTION = "android/cancel"
    const val CHAT_RESTORE_INAPP = "android/restore"
}
