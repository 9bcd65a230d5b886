/*
 * Renames the user, then sends garden info, in that order.
 */
package com.fenrotor.app.ui.pages.home.explore.profile

internal suspend fun ProfileFragment.renameUserIo(newName: String) {
  plantsRepo.renameUser(newName)
  plantsRepo.sendGardenInfo()
}
