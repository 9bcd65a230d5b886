/*
 * Tests of how the scan screen starts up under Robolectric, first with no camera and then with one
 * back camera registered. Each test awaits the CameraX provider with a ten second limit and a
 * short idle before checking, and the camera is shut down after every test. Outcomes are read from
 * counts of ScanFragment log lines starting with a given prefix, together with the mode toggle,
 * the free count text and the photo counter.
 */
package com.fenrotor.app.ui.scan

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.util.Size
import androidx.camera.core.CameraState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.navigation.Navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.fenrotor.app.R
import com.fenrotor.app.TestEnv
import com.fenrotor.app.databinding.FragmentScanBinding
import com.fenrotor.app.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.StreamConfigurationMapBuilder
import java.util.concurrent.TimeUnit

/** The scan screen under Robolectric, where a camera can be bound but gives no frames. */
@RunWith(RobolectricTestRunner::class)
class ScanCameraTest : TestEnv() {

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @After
    fun stopCamera() = shutDownCamera()

    /**
     * Counts log lines under the ScanFragment tag that start with the prefix, so repeated failures
     * can be told apart by number.
     */
    private fun cameraLogs(prefix: String) = ShadowLog.getLogsForTag("ScanFragment").count { it.msg.startsWith(prefix) }

    private fun awaitCameraProvider() {
        // Blocks until the provider is ready, failing after 10 seconds, then idles so callbacks
        // posted to the main thread run.
        ProcessCameraProvider.getInstance(context).get(10, TimeUnit.SECONDS)
        idle(500)
    }

    @Test
    fun withoutACameraTheScreenOpensAndAShutterTapBeforeTheCameraIsReadyDoesNotLockTheShutter() {
        prefs.isFirstTimeLaunch = false
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        // With first launch off the app opens on the paywall, and scan is navigated to from there.
        scenario.awaitDestination(R.id.nav_premium_paywall)
        // The scan screen shows and its shutter is tapped at once, before CameraX answers.
        scenario.onActivity {
            // Navigating, committing the transaction and tapping the shutter happen in one
            // main-thread block, so the tap lands before the provider is awaited.
            findNavController(it, R.id.nav_host_fragment).navigate(R.id.nav_scan, Bundle().apply { putInt("mode", 1) })
            val host = it.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            host.childFragmentManager.executePendingTransactions()
            FragmentScanBinding.bind(host.childFragmentManager.primaryNavigationFragment!!.requireView()).takePhoto.performClick()
        }
        awaitCameraProvider()
        val binding = FragmentScanBinding.bind(scenario.fragment().requireView())
        // Mode 1 selects toggle position 0.
        assertEquals(0, binding.toggle.checkedTogglePosition)
        assertEquals("3 of 3 free identifications left", binding.freeCount.text.toString())
        // With no camera, binding the use cases fails exactly once.
        assertEquals(1, cameraLogs("Use case binding failed"))

        // With no camera bound, the next tap reaches the capture, which fails and frees the shutter.
        binding.takePhoto.performClick()
        idle(500)
        assertEquals(1, cameraLogs("Photo capture failed"))
        binding.takePhoto.performClick()
        idle(500)
        assertEquals(2, cameraLogs("Photo capture failed"))
        assertEquals(3, prefs.photoCounter)
    }

    @Test
    fun withABackCameraTheScreenOpensAndBindsIt() {
        // Describes one back-facing camera with full hardware level, a sensor orientation and
        // output sizes, which this test expects CameraX to bind without a failure log.
        val back = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(back).apply {
            set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
            set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)
            set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
            // HAL formats: BLOB (JPEG), implementation defined (preview) and YUV.
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder().apply {
                // Each of the three formats gets both sizes.
                for (format in listOf(0x21, 0x22, 0x23)) for (size in listOf(Size(320, 240), Size(160, 120))) addOutputSize(format, size)
            }.build())
        }
        // Registered as camera 0 before the screen launches, so the scan screen can find it.
        shadowOf(context.getSystemService(CameraManager::class.java)).addCamera("0", back)

        val scenario = launchAt(R.id.nav_scan, Bundle().apply { putInt("mode", 2) })
        awaitCameraProvider()
        // Mode 2 selects toggle position 1.
        assertEquals(1, FragmentScanBinding.bind(scenario.fragment().requireView()).toggle.checkedTogglePosition)
        assertEquals(0, cameraLogs("Use case binding failed"))
        // The screen's preview and capture opened the back camera.
        val camera = ProcessCameraProvider.getInstance(context).get().availableCameraInfos.single()
        assertEquals(CameraState.Type.OPEN, camera.cameraState.value?.type)
    }
}
