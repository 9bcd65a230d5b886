// Local stand-in for the Google Tasks API (com.google.android.gms.tasks), which is not served: a call's
// outcome, already settled, handed to the listeners on the main thread.
package com.google.android.gms.tasks

import android.os.Handler
import android.os.Looper

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

fun interface OnFailureListener {
    fun onFailure(e: Exception)
}

class Task<T> private constructor(private val result: T?, private val exception: Exception?) {
    fun addOnSuccessListener(listener: OnSuccessListener<in T>): Task<T> {
        @Suppress("UNCHECKED_CAST")
        if (exception == null) main.post { listener.onSuccess(result as T) }
        return this
    }

    fun addOnFailureListener(listener: OnFailureListener): Task<T> {
        if (exception != null) main.post { listener.onFailure(exception) }
        return this
    }

    companion object {
        private val main = Handler(Looper.getMainLooper())

        internal fun <T> succeeded(result: T): Task<T> = Task(result, null)

        internal fun <T> failed(exception: Exception): Task<T> = Task(null, exception)
    }
}
