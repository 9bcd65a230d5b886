/*
 * Reloads the user profile into the fragment, then removes the logout and delete-account views and
 * drops their bindings.
 */
package com.fenrotor.app.ui.pages.home.explore.profile

private fun ProfileFragment.deleteAccountRefresh() {
  fillUser(plantsRepo.getUserProfile())
  vBinding.profileActionsContainer.removeView(logoutBinding?.root)
  logoutBinding = null
  vBinding.profileActionsContainer.removeView(deleteAccountBinding?.root)
  deleteAccountBinding = null
}
