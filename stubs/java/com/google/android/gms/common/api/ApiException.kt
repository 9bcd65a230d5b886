// Local stand-in for Google Play services (com.google.android.gms), which is not served: the error of a
// failed Google call, with its status code.
package com.google.android.gms.common.api

class ApiException(val statusCode: Int, message: String) : Exception("$statusCode: $message") {
    companion object {
        // The status code of the stand-ins' "not available" answers.
        internal const val UNAVAILABLE = 17
    }
}
