/*
 * Suspends while the plants repository deletes the current account.
 */
package com.fenrotor.app.ui.pages.home.explore.profile

internal suspend fun ProfileFragment.deleteAccountRequest() {
  plantsRepo.deleteAccount()
}
