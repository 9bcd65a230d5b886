// Local stand-in for Google One Tap sign-in (com.google.android.gms.auth.api.identity), which is not
// served: sign-in is unavailable, so beginSignIn fails with an ApiException and no credential can be read.
package com.google.android.gms.auth.api.identity

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

object Identity {
    @JvmStatic
    fun getSignInClient(context: Context): SignInClient = SignInClient()
}

class SignInClient internal constructor() {
    fun beginSignIn(request: BeginSignInRequest): Task<BeginSignInResult> = Task.failed(unavailable())

    fun getSignInCredentialFromIntent(data: Intent?): SignInCredential = throw unavailable()

    fun signOut(): Task<Void?> = Task.succeeded(null)

    private fun unavailable() = ApiException(ApiException.UNAVAILABLE, "Google sign-in is not available")
}

class BeginSignInRequest private constructor() {
    class Builder {
        fun build(): BeginSignInRequest = BeginSignInRequest()
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}

class BeginSignInResult internal constructor(val pendingIntent: PendingIntent)

class SignInCredential internal constructor(val googleIdToken: String?)
