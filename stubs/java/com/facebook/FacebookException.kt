// Local stand-in for the Facebook SDK (see CallbackManager.kt): a Facebook error.
package com.facebook

open class FacebookException(message: String?) : RuntimeException(message)
