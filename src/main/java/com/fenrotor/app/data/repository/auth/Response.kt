package com.fenrotor.app.data.repository.auth

/**
 * The outcome of a sign-in service call, as SignInFragment reads it.
 */
sealed class Response<out T> {
    object Loading : Response<Nothing>()

    data class Success<out T>(val data: T?) : Response<T>()

    data class Failure(val e: Exception) : Response<Nothing>()
}
