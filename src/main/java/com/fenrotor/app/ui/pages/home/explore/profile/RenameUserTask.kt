/*
 * Runs the rename's repository calls on IO, then refreshes the profile views on Main.
 */
package com.fenrotor.app.ui.pages.home.explore.profile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ProfileFragment.renameUserTask(newName: String) {
  withContext(Dispatchers.IO) {
    renameUserIo(newName)
  }
  // Starts only after the IO block has returned.
  withContext(Dispatchers.Main) {
    renameUserRefresh()
  }
}
