/*
 * Replaces the user's profile image, then refreshes the profile screen. With a Uri, the image is
 * read through the fragment's content resolver, decoded to a bitmap and sent to the repository as
 * base64; without one, null is sent. Only after that IO work finishes is the profile fetched again
 * and passed to fillUser on the main thread.
 */
package com.fenrotor.app.ui.pages.home.explore.profile

import android.graphics.BitmapFactory
import android.net.Uri

import com.fenrotor.app.utils.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ProfileImageUpdate(
    private val uri: Uri?,
    private val fragment: ProfileFragment,
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            if (uri != null) {
                // Get the file from the provided Uri
                val inputStream = fragment.requireContext().contentResolver.openInputStream(uri)

                // use closes the input stream once decoding returns.
                val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }

                // Convert bitmap to base64
                val imageBase64 = Utils.convertBitmapToBase64(bitmap!!)!!
                fragment.plantsRepo.updateProfileImage(imageBase64)
            } else {
                fragment.plantsRepo.updateProfileImage(null)
            }
        }

        // This block starts only after the IO block above completes, so the fetched profile
        // follows the update.
        withContext(Dispatchers.Main) {
            fragment.fillUser(fragment.plantsRepo.getUserProfile())
        }
    }
}
