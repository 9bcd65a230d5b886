// Local stand-in for the Facebook SDK (com.facebook), which is not served: Facebook Login is unavailable,
// so every login ends in the registered callback's onError. A CallbackManager ties a login to the callback
// registered with it.
package com.facebook

class CallbackManager private constructor() {
    internal var callback: FacebookCallback<*>? = null

    object Factory {
        @JvmStatic
        fun create(): CallbackManager = CallbackManager()
    }
}
