// Local stand-in for Facebook Login (see LoginManager.kt): a successful login, which never comes here.
package com.facebook.login

import com.facebook.AccessToken

class LoginResult internal constructor(val accessToken: AccessToken)
