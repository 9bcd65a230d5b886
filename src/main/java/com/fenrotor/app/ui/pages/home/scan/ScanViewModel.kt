/*
 * Takes an image Uri, scales it so its longer side is IMAGE_SIZE, base64-encodes it and sends it
 * to the repository for plant recognition or a health check, depending on mode. The response goes
 * out through identifyResult, and identifyProcessing marks the time the request is running.
 * identify calls reset first, which swaps identifyResult for a new LiveData, so observers must
 * subscribe to the object read after identify is called. getOneScanResult depends on the mode
 * stored by identify and caches its paged suggestions until the next reset.
 */
package com.fenrotor.app.ui.pages.home.scan

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.fenrotor.app.data.local.db.disease.scan.ScannedDiseaseEntity
import com.fenrotor.app.data.local.prefs.Prefs
import com.fenrotor.app.data.remote.model.ScanResponse
import com.fenrotor.app.data.repository.PlantsRepository
import com.fenrotor.app.ui.pages.home.scan.result.model.AiScanResult
import com.fenrotor.app.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.InputStream
import kotlin.math.roundToInt

class ScanViewModel(private val plantsRepo: PlantsRepository,
                    val prefs: Prefs
)  : ViewModel() {

    companion object {
        /**
         * Target length in pixels of the longer side. The shorter side is scaled to keep the
         * aspect ratio, and smaller images are enlarged to this size.
         */
        const val IMAGE_SIZE = 1200
    }

    /**
     * Holds the paged suggestions for the current scan. It is null until getOneScanResult first
     * runs after a reset.
     */
    private var queryLiveData: LiveData<PagingData<AiScanResult>>? = null

    // 1 requests plant recognition, any other value a health check
    var mode = 0
    var mUri: Uri? = null

    var identifyProcessing = MutableLiveData(false)
    var identifyResult = MutableLiveData<ScanResponse?>()

    fun identify(context: Context, uri: Uri, mode: Int) {
        // Each scan starts from a clean state, so it shows its own result and not the previous
        // scan's result or result list.
        reset()
        viewModelScope.launch {
            this@ScanViewModel.mode = mode
            mUri = uri

            val options = BitmapFactory.Options()

            val inputStream: InputStream = context.contentResolver.openInputStream(uri)!!

            // An undecodable image ends the request with an empty result, shown as no match, and
            // the processing flag left unchanged. The stream is closed once read.
            var bitmap = inputStream.use { BitmapFactory.decodeStream(it, null, options) }
                ?: return@launch identifyResult.postValue(ScanResponse(null))

            val sourceW = bitmap.width
            val sourceH = bitmap.height

            // Example: a 3000x4000 portrait gives k = 0.75 and a 900x1200 target. A 4000x3000
            // image gives 1200x900. A square falls to the else branch, so 500x500 becomes
            // 1200x1200.
            val (targetW, targetH) = if (sourceH > sourceW) {
                val k = sourceW.toFloat() / sourceH

                Pair((k * IMAGE_SIZE).roundToInt(), IMAGE_SIZE)

            } else {
                val k = sourceH.toFloat() / sourceW

                Pair(IMAGE_SIZE, (k * IMAGE_SIZE).roundToInt())
            }

            // The two factors agree up to rounding, for example 900/3000 = 0.3 and 1200/4000 =
            // 0.3.
            val scaleX = targetW.toFloat() / sourceW

            val scaleY = targetH.toFloat() / sourceH

            val matrix = Matrix()
            matrix.postScale(scaleX, scaleY)

            // Passing true enables filtering while scaling, which smooths the resized pixels.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, sourceW, sourceH, matrix, true)

            val base64String: String = Utils.convertBitmapToBase64(bitmap)!!

            // The flag is raised only after decoding and encoding, so it covers just the
            // repository call.
            identifyProcessing.postValue(true)

            val resultData = identifyResult

            val result = if (mode == ScanFragment.MODE_IDENTIFY) {
                plantsRepo.recognizePlant(base64String)
            } else {
                plantsRepo.healthCheck(base64String)
            }

            resultData.postValue(result)

            // Both values are posted, and the result is posted first, so observers may see the new
            // result before the flag clears.
            identifyProcessing.postValue(false)
        }
    }

    fun getOneScanResult(plant: ScanResponse) : LiveData<PagingData<AiScanResult>> {
        // A second call returns the cached stream even for a different plant. Only reset clears
        // it.
        queryLiveData?.let {
            return it
        }

        // Uses only the first entry of data. A null data throws a NullPointerException and an
        // empty list throws a NoSuchElementException. cachedIn shares one paging stream across
        // collectors for the ViewModel's lifetime.
        return plantsRepo.getAiRecognizedItemSuggestions(plant.data!!.first(), mode == ScanFragment.MODE_IDENTIFY)
            .cachedIn(viewModelScope)
            .also { this.queryLiveData = it }
    }

    fun reset() {
        mUri = null
        identifyProcessing.postValue(false)
        // Replaces the object instead of posting null, so an observer of the old LiveData never
        // receives later results.
        identifyResult = MutableLiveData()

        queryLiveData = null
    }

    fun saveScannedDisease(disease: ScanResponse.Data) {
        // The save runs on the IO dispatcher and nothing is reported back to the caller.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val diseaseToSave = ScannedDiseaseEntity.from(disease)
                plantsRepo.saveScannedDisease(diseaseToSave)
            }
        }
    }


}
