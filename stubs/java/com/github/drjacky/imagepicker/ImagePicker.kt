// Local stand-in for the image picker library (com.github.drjacky.imagepicker), which is not served: a
// real gallery pick. createIntent makes an intent for ImagePickerActivity, which runs the system content
// pick (ACTION_GET_CONTENT, image/*), scales the image down to maxResultSize and answers RESULT_OK with
// the image's Uri as data and the extras "extra.result_type" = "success" and "extra.file_path"; a
// cancelled pick answers RESULT_CANCELED, a failure the result code 64 with the message for getError.
// There is no camera and no crop step: crop() is accepted and does nothing. Only the members the app calls.
package com.github.drjacky.imagepicker

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import com.github.drjacky.imagepicker.constant.ImageProvider

class ImagePicker private constructor() {
    class Builder internal constructor(private val activity: Activity) {
        private var provider = ImageProvider.BOTH
        private var mimeTypes = arrayOf("image/*")
        private var maxWidth = 0
        private var maxHeight = 0

        fun crop(): Builder = this

        fun galleryOnly(): Builder = provider(ImageProvider.GALLERY)

        fun provider(provider: ImageProvider): Builder = apply { this.provider = provider }

        fun galleryMimeTypes(mimeTypes: Array<String>): Builder = apply { this.mimeTypes = mimeTypes }

        /** The image is scaled down to fit width by height, keeping its aspect ratio. */
        fun maxResultSize(width: Int, height: Int, keepRatio: Boolean): Builder = apply {
            maxWidth = width
            maxHeight = height
        }

        /** Only single picks: the app asks for one image. */
        fun setMultipleAllowed(multiple: Boolean): Builder = apply {
            require(!multiple) { "the image picker stand-in picks one image" }
        }

        fun createIntent(): Intent = Intent(activity, ImagePickerActivity::class.java)
            .putExtra(ImagePickerActivity.EXTRA_MIME_TYPES, mimeTypes)
            .putExtra(ImagePickerActivity.EXTRA_MAX_WIDTH, maxWidth)
            .putExtra(ImagePickerActivity.EXTRA_MAX_HEIGHT, maxHeight)

        /**
         * With BOTH_WITH_DELETE, a dialog offers the gallery and deleting the image (the picker then
         * answers "extra.result_type" = "delete"); otherwise the gallery pick starts at once.
         */
        fun createIntentFromDialog(onResult: (Intent) -> Unit) {
            if (provider != ImageProvider.BOTH_WITH_DELETE) {
                onResult(createIntent())
                return
            }
            AlertDialog.Builder(activity)
                .setItems(arrayOf("Choose from gallery", "Delete photo")) { _, which ->
                    onResult(if (which == 0) createIntent() else createIntent().putExtra(ImagePickerActivity.EXTRA_DELETE, true))
                }
                .show()
        }
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity): Builder = Builder(activity)

        @JvmStatic
        fun getError(data: Intent?): String = data?.getStringExtra(ImagePickerActivity.EXTRA_ERROR) ?: "Unknown error"

        /** The picked images: the one image of a single pick. */
        @JvmStatic
        fun getAllFile(data: Intent?): List<Uri> = ArrayList(listOfNotNull(data?.data))
    }
}
