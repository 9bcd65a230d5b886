// Local stand-in for the Adapty billing SDK (see com/adapty/Adapty.kt): gets an answer.
package com.adapty.utils

fun interface ResultCallback<T> {
    fun onResult(result: AdaptyResult<T>)
}
