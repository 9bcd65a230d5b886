// Local stand-in for the Facebook SDK (see CallbackManager.kt): the outcome of a login.
package com.facebook

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)

    fun onCancel()

    fun onError(error: FacebookException)
}
