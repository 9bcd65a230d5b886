/*
 * Refills the profile views from the repository's current user profile.
 */
package com.fenrotor.app.ui.pages.home.explore.profile

internal fun ProfileFragment.renameUserRefresh() {
  fillUser(plantsRepo.getUserProfile())
}
