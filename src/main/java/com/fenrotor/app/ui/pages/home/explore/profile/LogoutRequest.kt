/*
 * Logs out of the plants repository, the auth repository, then Facebook login.
 */
package com.fenrotor.app.ui.pages.home.explore.profile

import com.facebook.login.LoginManager

internal suspend fun ProfileFragment.logoutRequest() {
  plantsRepo.logout()
  authRepo.signOut()
  LoginManager.getInstance().logOut()
}
