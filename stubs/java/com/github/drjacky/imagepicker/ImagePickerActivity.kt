// Local stand-in for the image picker library (see ImagePicker.kt): the screenless activity that runs the
// system content pick and answers the picked image. It must be declared in the app's manifest.
package com.github.drjacky.imagepicker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import java.io.File

/**
 * Launches the system content pick from onCreate (or answers "delete" at once), then decodes and
 * scales the picked image on a worker thread and sets the result back on the UI thread before
 * finishing; it never captures with the camera or crops, unlike the library's activity, which can
 * do both.
 */
class ImagePickerActivity : ComponentActivity() {
    private val pick = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val uri = result.data?.data
        if (result.resultCode != Activity.RESULT_OK || uri == null) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        } else {
            Thread { answer(uri) }.start()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        if (intent.getBooleanExtra(EXTRA_DELETE, false)) {
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_RESULT_TYPE, "delete"))
            finish()
            return
        }
        pick.launch(
            Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_MIME_TYPES, intent.getStringArrayExtra(EXTRA_MIME_TYPES))
        )
    }

    private fun answer(picked: Uri) {
        val (resultCode, data) = try {
            val uri = scaled(picked, intent.getIntExtra(EXTRA_MAX_WIDTH, 0), intent.getIntExtra(EXTRA_MAX_HEIGHT, 0))
            Activity.RESULT_OK to Intent().setData(uri).putExtra(EXTRA_RESULT_TYPE, "success").putExtra(EXTRA_FILE_PATH, uri.toString())
        } catch (e: Exception) {
            RESULT_ERROR to Intent().putExtra(EXTRA_ERROR, e.message ?: e.toString())
        }
        runOnUiThread {
            setResult(resultCode, data)
            finish()
        }
    }

    /** The picked image itself when it fits (or no size is set), else a scaled-down copy in the cache. */
    private fun scaled(uri: Uri, maxWidth: Int, maxHeight: Int): Uri {
        if (maxWidth <= 0 || maxHeight <= 0) return uri
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it, null, bounds) }
        require(bounds.outWidth > 0 && bounds.outHeight > 0) { "The picked file is not an image" }
        if (bounds.outWidth <= maxWidth && bounds.outHeight <= maxHeight) return uri
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= maxWidth && bounds.outHeight / (sample * 2) >= maxHeight) sample *= 2
        val decoded = contentResolver.openInputStream(uri)!!.use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
        } ?: throw IllegalArgumentException("The picked image cannot be read")
        val k = minOf(maxWidth.toFloat() / decoded.width, maxHeight.toFloat() / decoded.height, 1f)
        val bitmap = Bitmap.createScaledBitmap(decoded, maxOf(1, (decoded.width * k).toInt()), maxOf(1, (decoded.height * k).toInt()), true)
        val png = bounds.outMimeType == "image/png"
        val file = File(cacheDir, "image_picker_${System.currentTimeMillis()}" + if (png) ".png" else ".jpg")
        file.outputStream().use { bitmap.compress(if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }

    internal companion object {
        const val EXTRA_MIME_TYPES = "extra.mime_types"
        const val EXTRA_MAX_WIDTH = "extra.max_width"
        const val EXTRA_MAX_HEIGHT = "extra.max_height"
        const val EXTRA_DELETE = "extra.delete"
        const val EXTRA_RESULT_TYPE = "extra.result_type"
        const val EXTRA_FILE_PATH = "extra.file_path"
        const val EXTRA_ERROR = "extra.error"

        // The result code that callers read as "the picker failed".
        const val RESULT_ERROR = 64
    }
}
