// Local stand-in for the Facebook SDK (see CallbackManager.kt): a login's access token.
package com.facebook

class AccessToken internal constructor(val token: String)
