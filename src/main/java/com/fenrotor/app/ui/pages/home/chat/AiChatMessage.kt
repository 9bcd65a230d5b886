/*
 * Models the two kinds of chat entries, a user message and a reply with mutable loading, error,
 * limit and animation flags.
 */
package com.fenrotor.app.ui.pages.home.chat

import java.util.UUID

/**
 * Each instance gets a random UUID id; because id sits outside the data classes' constructors,
 * equals ignores it and copy() draws a new one.
 */
sealed class AiChatMessage(open val message: String, val id: String = UUID.randomUUID().toString()) {


    var withAnimation = true

    data class AiChatMessageChat(
        override var message: String,
        val userMessage: AiChatMessageUser? = null,
        var isLoading: Boolean = false,
        var error: Throwable? = null,
        var limit: Boolean = false,
        var animationShowed: Boolean = false,
    ) : AiChatMessage(message)

    data class AiChatMessageUser(
        override val message: String,
    ) : AiChatMessage(message)

}
