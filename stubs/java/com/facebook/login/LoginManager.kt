// Local stand-in for Facebook Login (com.facebook.login), which is not served: logIn answers the callback
// registered with its CallbackManager with onError(FacebookException "not available"), on the main thread.
package com.facebook.login

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException

class LoginManager private constructor() {
    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        callbackManager.callback = callback
    }

    fun logIn(activity: Activity, callbackManager: CallbackManager, permissions: Collection<String>) {
        Handler(Looper.getMainLooper()).post {
            callbackManager.callback?.onError(FacebookException("Facebook Login is not available"))
        }
    }

    fun logOut() {}

    companion object {
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
