/*
 * Reloads the user profile, then removes the logout and delete-account views and clears their
 * bindings.
 */
package com.fenrotor.app.ui.pages.home.explore.profile

private fun ProfileFragment.logoutRefresh() {
  fillUser(plantsRepo.getUserProfile())
  vBinding.profileActionsContainer.removeView(logoutBinding?.root)
  logoutBinding = null
  vBinding.profileActionsContainer.removeView(deleteAccountBinding?.root)
  deleteAccountBinding = null
}
