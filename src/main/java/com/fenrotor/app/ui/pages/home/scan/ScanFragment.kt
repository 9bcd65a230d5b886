/*
 * Shows a rear-camera preview for photographing a plant, or lets the user pick a gallery image,
 * and hands the image to the activity-scoped ScanViewModel in identify or diagnosis mode before
 * navigating to the scan progress screen. The starting mode comes from the fragment arguments, but
 * afterwards getMode reads only the toggle position, so the free-count text, the paywall argument
 * and identify calls all follow the toggle. Camera setup is asynchronous: setupCamera waits for
 * the provider future on the main executor, and only then does bindPreviewAndCapture set
 * mImageCapture, so takePhoto saves nothing before that. Camera and gallery results both end in
 * identifyImage. Prefs decides between the premium and free layouts and whether the one-time
 * tutorial overlay is shown.
 */
package com.fenrotor.app.ui.pages.home.scan

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.github.drjacky.imagepicker.ImagePicker
import com.google.common.util.concurrent.ListenableFuture
import com.fenrotor.app.R
import com.fenrotor.app.data.local.prefs.Prefs
import com.fenrotor.app.databinding.FragmentScanBinding
import com.fenrotor.app.utils.AmplitudeManager
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.io.File

class ScanFragment : Fragment() {

    companion object {

        const val EXTRA_MODE = "mode"

        /**
         * These values map to toggle positions: MODE_IDENTIFY is position 0 and MODE_DIAGNOSIS is
         * position 1.
         */
        const val MODE_IDENTIFY = 1
        const val MODE_DIAGNOSIS = 2
    }

    private lateinit var vBinding: FragmentScanBinding
    /**
     * Scoped to the activity, so the same instance outlives this fragment when it navigates to the
     * progress screen.
     */
    private val mViewModel: ScanViewModel by activityViewModel()
    private val args: ScanFragmentArgs by navArgs()

    private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    private var mImageCapture: ImageCapture? = null
    private var flashEnabled = false
    /**
     * Blocks overlapping takePicture calls; it is cleared on a capture error or when a saved
     * result carries a non-null URI.
     */
    private var capturing: Boolean = false
    /**
     * Registered as a property initializer so the launcher exists before the fragment starts, as
     * the Activity Result API requires.
     */
    private val galleryLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK) {
                // A single-file result uses the intent's data URI; a multiple-file result uses the
                // first file; any other OK result goes to parseError.
                if (it.data?.hasExtra("extra.file_path")!!) {
                    identifyImage(it.data?.data!!)
                } else if (it.data?.hasExtra("extra.multiple_file_path")!!) {
                    val list = ImagePicker.getAllFile(it.data)
                    // An empty list is ignored, so nothing is identified and no navigation
                    // happens.
                    if (list.size > 0) {
                        identifyImage(list[0])
                    }
                } else {
                    parseError(it)
                }
            } else {
                parseError(it)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The shared view model is reset only when the fragment is recreated from saved state,
        // never on first creation.
        if (savedInstanceState != null) mViewModel.reset()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        vBinding = FragmentScanBinding.inflate(inflater, container, false)

        if (Prefs(requireContext()).paid) {
            vBinding.premiumContainer.isGone = true
            vBinding.tips.isVisible = true
            vBinding.tips1.isGone = true
        } else {
            vBinding.premiumContainer.isVisible = true
            // For free users tips is made invisible rather than gone, so it keeps its layout space
            // while tips1 is shown instead.
            vBinding.tips.isInvisible = true
            vBinding.tips1.isVisible = true
        }

        return vBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vBinding.close.setOnClickListener {
            findNavController().popBackStack()
        }

        // Bundle.getInt returns 0 for a missing key, so a bundle without "mode" yields 0; that is
        // not MODE_IDENTIFY and selects position 1. args.mode is used only when arguments is null.
        val mode: Int = arguments?.getInt(EXTRA_MODE) ?: args.mode
        if (MODE_IDENTIFY == mode) {
            vBinding.toggle.checkedTogglePosition = 0
        } else {
            vBinding.toggle.checkedTogglePosition = 1
        }
        // Runs once for the initial toggle position and again on every toggle change, refreshing
        // the free-count text.
        initMode()
        vBinding.toggle.setOnToggleSwitchChangeListener { position, isChecked ->
            initMode()
        }

        // Called after the binding is inflated, because binding the preview needs
        // vBinding.preview.surfaceProvider.
        setupCamera()

        setFlashIcon()
        vBinding.flash.setOnClickListener {
            flashEnabled = !flashEnabled
            setFlashIcon()
        }
        vBinding.takePhoto.setOnClickListener {
            takePhoto()
        }
        if (!Prefs(requireContext()).isScanTutorialPassed) {
            vBinding.tutorialOverlay.root.isVisible = true
            // Consuming every touch keeps the controls under the tutorial unusable until start is
            // tapped.
            vBinding.tutorialOverlay.root.setOnTouchListener { v, event ->
                return@setOnTouchListener true
            }
            vBinding.tutorialOverlay.start.setOnClickListener {
                AmplitudeManager.trackTapInfo()
                Prefs(requireContext()).isScanTutorialPassed = true
                vBinding.tutorialOverlay.root.isGone = true
                vBinding.takePhotoHint.isVisible = true
                vBinding.takePhotoHint.setOnClickListener {
                    vBinding.takePhotoHint.isGone = true
                }
            }
        }
        // Both tip buttons open the same hints overlay, and each tap assigns a new close listener
        // to its start button.
        vBinding.tips.setOnClickListener {
            vBinding.hintsOverlay.root.isVisible = true
            vBinding.hintsOverlay.start.setOnClickListener {
                vBinding.hintsOverlay.root.isGone = true
            }
        }

        vBinding.tips1.setOnClickListener {
            vBinding.hintsOverlay.root.isVisible = true
            vBinding.hintsOverlay.start.setOnClickListener {
                vBinding.hintsOverlay.root.isGone = true
            }
        }

        vBinding.selectPhoto.setOnClickListener {
            pickGalleryImage()
        }

        vBinding.premiumContainer.setOnClickListener {
            findNavController().navigate(
                ScanFragmentDirections.navigateToPaywallPremium(
                    if (getMode() == MODE_IDENTIFY) "identify"
                    else "diagnosis"
                )
            )
        }
    }

    private fun setupCamera() {
        cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        // The listener runs on the main thread after the future completes, so get() does not block
        // there.
        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()
            bindPreviewAndCapture(cameraProvider)
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun bindPreviewAndCapture(cameraProvider: ProcessCameraProvider) {
        val preview = Preview.Builder().build()

        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK) // Use rear camera
            .build()

        preview.setSurfaceProvider(vBinding.preview.surfaceProvider)

        // Setup ImageCapture for capturing photos
        val imageCapture = ImageCapture.Builder().build()
        mImageCapture = imageCapture

        try {
            // Clearing earlier bindings first lets this run again without use-case conflicts; a
            // failure is only logged, and mImageCapture stays assigned.
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture)
        } catch (exc: Exception) {
            Log.e("ScanFragment", "Use case binding failed", exc)
        }
    }

    private fun takePhoto() {
        // Analytics and the photo counter are updated before the capturing guard, so every tap is
        // counted, including ignored ones.
        val mode = getMode()
        if (mode == MODE_IDENTIFY) {
            AmplitudeManager.trackTakePhoto(
                "identify",
                Prefs(requireContext()).photoCounter
            )
            Prefs(requireContext()).incrementCounterPhoto()
        } else {
            AmplitudeManager.trackTakePhoto(
                "diagnose",
                Prefs(requireContext()).photoCounter
            )
            Prefs(requireContext()).incrementCounterPhoto()
        }
        if (capturing) return

        val imageCapture = mImageCapture ?: return
        capturing = true

        imageCapture.flashMode =
            if (flashEnabled) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF

        // The file is named by the current time in milliseconds, e.g. 1700000000000.jpg, inside
        // the directory from getOutputDirectory.
        val photoFile = File(
            getOutputDirectory(),
            "${System.currentTimeMillis()}.jpg"
        )

        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

        imageCapture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(requireContext()),
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exc: ImageCaptureException) {
                    Log.e("ScanFragment", "Photo capture failed: ${exc.message}", exc)
                    capturing = false
                }

                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    val savedUri = outputFileResults.savedUri
                    // capturing is cleared only when a URI is present, and only then is the photo
                    // passed on for identification.
                    if (savedUri != null) {
                        capturing = false
                        identifyImage(savedUri)
                    }
                }
            }
        )
    }

    private fun getOutputDirectory(): File {
        // The mkdirs result is not checked; the exists() test below decides whether to fall back
        // to the app's internal files directory.
        val mediaDir = requireActivity().externalMediaDirs.firstOrNull()?.apply { mkdirs() }
        return if (mediaDir != null && mediaDir.exists())
            mediaDir else requireActivity().filesDir
    }

    private fun setFlashIcon() {
        if (flashEnabled) {
            vBinding.flash.setImageDrawable(resources.getDrawable(R.drawable.ic_flash_active))
        } else {
            vBinding.flash.setImageDrawable(resources.getDrawable(R.drawable.ic_flash_inactive))
        }
    }

    private fun parseError(result: ActivityResult) {
        // Result code 64 shows ImagePicker's error text. Any other code, including a cancel or an
        // OK result without a file extra, shows "Task Cancelled".
        if (result.resultCode == 64) {
            Toast.makeText(
                requireContext(),
                ImagePicker.getError(result.data),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            Toast.makeText(requireContext(), "Task Cancelled", Toast.LENGTH_SHORT).show()
        }
    }

    private fun pickGalleryImage() {
        // Gallery only, single selection, cropping, PNG or JPEG, scaled so neither side exceeds
        // 1200 pixels.
        galleryLauncher.launch(
            ImagePicker.with(requireActivity())
                .galleryOnly()
                .crop()
                .setMultipleAllowed(false)
                .maxResultSize(1200, 1200, true)
                .galleryMimeTypes(arrayOf("image/png", "image/jpg", "image/jpeg"))
                .createIntent()
        )
    }

    private fun getMode(): Int {
        // Position 0 means identify; every other position means diagnosis.
        return if (vBinding.toggle.checkedTogglePosition == 0) MODE_IDENTIFY else MODE_DIAGNOSIS
    }

    private fun identifyImage(uri: Uri) {
        val mode = getMode()
        // Identification is started before navigating, and the same mode is passed to the progress
        // screen.
        mViewModel.identify(requireContext(), uri, mode)
        findNavController().navigate(ScanFragmentDirections.navigateToScanProgress(mode))
    }

    private fun initMode(
        mode: Int = getMode(),
    ) {
        // The text gets remaining and total free scans. For example, plantDetectionCount 1 gives
        // (2, 3), and diagnoseCount 0 gives (1, 1). Counts above the limit give negative values,
        // such as 4 giving (-1, 3).
        when (mode) {
            MODE_IDENTIFY -> {
                val scanCount: Int = mViewModel.prefs.plantDetectionCount
                vBinding.freeCount.setText(
                    getString(
                        R.string.scan_limit_identify,
                        3 - scanCount,
                        3
                        )
                )
            }

            MODE_DIAGNOSIS -> {
                val scanCount: Int = mViewModel.prefs.diagnoseCount
                vBinding.freeCount.setText(
                    getString(
                        R.string.scan_limit_diagnostic,
                        1 - scanCount,
                        1
                    )
                )
            }

        }
    }

}
