/*
 * Shows a back-camera preview and turns frame brightness into a light reading. onViewCreated wires
 * the close and info buttons, creates a single-thread executor and then requests the camera
 * provider. When the provider arrives on the main thread, the preview and capture use cases are
 * bound, and a LifecycleCameraController runs mAnalyzer on that executor. The analyzer averages
 * the first plane of each frame and posts the mean to the UI thread. There, updateLuminance maps
 * the mean linearly to lux, picks a light band and sets the progress bar. The executor must exist
 * before setupCamera runs, since the analyzer is attached through mExecutorService!!.
 */
package com.fenrotor.app.ui.pages.home.tools

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.LifecycleCameraController
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.common.util.concurrent.ListenableFuture
import com.fenrotor.app.R
import com.fenrotor.app.databinding.FragmentLightMeterBinding
import com.fenrotor.app.utils.AmplitudeManager
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class LightMeterFragment : Fragment() {
    private lateinit var vBinding: FragmentLightMeterBinding
    private var mExecutorService : ExecutorService? = null
    private var mImageCapture: ImageCapture? = null
    private lateinit var cameraProviderFuture : ListenableFuture<ProcessCameraProvider>

    private var mCameraController: LifecycleCameraController? = null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        vBinding = FragmentLightMeterBinding.inflate(inflater, container, false)
        return vBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AmplitudeManager.trackTapLightMeier()

        vBinding.close.setOnClickListener {
            findNavController().popBackStack()
        }
        vBinding.info.setOnClickListener {
            vBinding.infoView.root.visibility = View.VISIBLE
        }
        vBinding.infoView.close.setOnClickListener {
            vBinding.infoView.root.visibility = View.GONE
        }

        mExecutorService = Executors.newSingleThreadExecutor()
        setupCamera()
    }

    override fun onDestroyView() {
        // Each view gets its own analysis thread in onViewCreated; this one ends with its view.
        mExecutorService?.shutdown()
        super.onDestroyView()
    }

    private fun setupCamera () {
        cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // The listener runs on the main executor, so the binding code touches views on the UI
        // thread, and get() returns at once because the future has already completed.
        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()

            bindPreviewAndCapture(cameraProvider)
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun bindPreviewAndCapture(cameraProvider: ProcessCameraProvider) {

        val preview = Preview.Builder().build()
        val cameraSelector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()
        preview.setSurfaceProvider(vBinding.preview.surfaceProvider)
        mImageCapture = ImageCapture.Builder().build()

        try {
            // Clears earlier bindings so that binding the same use cases again on a recreated view
            // does not fail.
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(this, cameraSelector, preview, mImageCapture)
            mCameraController = LifecycleCameraController(requireContext())
            mCameraController!!.bindToLifecycle(viewLifecycleOwner)
            vBinding.preview.controller = mCameraController
            mCameraController?.setImageAnalysisAnalyzer(mExecutorService!!, mAnalyzer)
        } catch (e: Exception) {
            // A failure is only logged, so the screen then shows no preview and no readings.
            Log.e("ScanFragment", "Use case binding failed", e)
        }

    }

    // Averages the first plane's bytes to get the mean luminance of the frame
    private val mAnalyzer =
        ImageAnalysis.Analyzer { image ->
            val buffer = image.planes[0].buffer
            val remaining = buffer.remaining()
            val data = ByteArray(remaining)
            buffer[data]
            var sum = 0
            // Masking with 0xFF reads each byte as 0..255 rather than as a signed value, so byte
            // -1 counts as 255.
            for (i in data.indices) sum += data[i].toInt() and 0xFF
            // An empty buffer would divide by zero, so such frames skip the update, though they
            // are still closed.
            if (remaining != 0) {
                val value = sum / remaining
                vBinding.illuminanceValue.post {
                    updateLuminance(value)
                }
            }

            // Closing the frame lets the analyzer receive the next one; without it, analysis
            // stalls.
            image.close()
        }

    private fun updateLuminance(luminance: Int) {
        val lux = convertToLux(luminance)
        vBinding.levelValue.text = formatLuminance(lux)
        vBinding.illuminanceValue.text = getString(R.string.light_meter_illuminance_value, lux)
        // The bar takes the raw 0..255 mean, not lux, and clamps it to the bar's max.
        vBinding.progress.progress = if (luminance > vBinding.progress.max) vBinding.progress.max else luminance
    }

    private fun formatLuminance(lux: Int): String {
        // Example: a mean of 128 gives 7529 lux, which falls in the partial sun band.
        return if (lux < 2000) {
            getString(R.string.light_meter_dark)
        } else if (lux < 6000) {
            getString(R.string.light_meter_full_shade)
        } else if (lux < 10000) {
            getString(R.string.light_meter_partial_sun)
        } else getString(R.string.light_meter_full_sun)
    }

    private fun convertToLux(luminance: Int) : Int {
        // Dividing as floats keeps small means from truncating to 0 before the scaling, so 0 maps
        // to 0 lux, 51 to 3000 and 255 to 15000.
        return ((luminance.toFloat() / MAX_LUMINANCE) * MAX_LUMINANCE_LUX).toInt()
    }

    companion object {
        const val MAX_LUMINANCE_LUX = 15000
        const val MAX_LUMINANCE = 255
    }
}
