/*
 * Sign-in runs in stages: onTapSignIn starts a One Tap request, getSignInCredentialFromIntent
 * reads the credential from the intent returned to the caller, and signInWithGoogle exchanges its
 * Google ID token for a Firebase session. The sign-in calls return failures as Response.Failure,
 * while signOut lets exceptions escape.
 */
package com.fenrotor.app.data.repository.auth

import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInCredential
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Google One Tap and Firebase sign-in for SignInFragment, and their sign-out for the profile's log out.
 */
class AuthRepository(context: Context) {
    private val oneTapClient = Identity.getSignInClient(context)
    private val auth = FirebaseAuth.getInstance()

    suspend fun onTapSignIn(): Response<BeginSignInResult> = try {
        Response.Success(oneTapClient.beginSignIn(BeginSignInRequest.builder().build()).await())
    } catch (e: Exception) {
        Response.Failure(e)
    }

    fun getSignInCredentialFromIntent(data: Intent?): SignInCredential =
        oneTapClient.getSignInCredentialFromIntent(data)

    suspend fun signInWithGoogle(credential: SignInCredential): Response<AuthResult> = try {
        // Only the Google ID token is used; the access token argument is null.
        val firebaseCredential = GoogleAuthProvider.getCredential(credential.googleIdToken, null)
        Response.Success(auth.signInWithCredential(firebaseCredential).await())
    } catch (e: Exception) {
        Response.Failure(e)
    }

    suspend fun signOut() {
        // One Tap signs out first; if it fails, the exception escapes and Firebase stays signed
        // in.
        oneTapClient.signOut().await()
        auth.signOut()
    }

    /**
     * Suspends until the Play services Task reports success or failure, then resumes with its
     * result or throws its exception.
     */
    private suspend fun <T> Task<T>.await(): T = suspendCancellableCoroutine { cont ->
        addOnSuccessListener { cont.resume(it) }
        addOnFailureListener { cont.resumeWithException(it) }
    }
}
