// Local stand-in for Firebase Auth (com.google.firebase.auth), which is not served: sign-in is
// unavailable, so signInWithCredential fails and there is never a signed-in user.
package com.google.firebase.auth

import android.net.Uri
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

class FirebaseAuth private constructor() {
    val currentUser: FirebaseUser? get() = null

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> =
        Task.failed(ApiException(ApiException.UNAVAILABLE, "Firebase sign-in is not available"))

    fun signOut() {}

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

object GoogleAuthProvider {
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = AuthCredential()
}

class AuthCredential internal constructor()

interface AuthResult {
    val user: FirebaseUser?
}

class FirebaseUser internal constructor(val email: String?, val displayName: String?, val photoUrl: Uri?)
