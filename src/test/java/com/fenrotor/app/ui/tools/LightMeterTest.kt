/*
 * Checks the light meter by handing its analyzer synthetic camera frames and reading the level
 * text, lux text and progress bar after each frame. Frame is an ImageProxy with one 16×16 plane
 * filled with a single byte, so the frame's mean byte equals the chosen brightness. The analyzer
 * and the executor are read by reflection from mAnalyzer and mExecutorService, so renaming those
 * fields breaks this test. A second test checks that an unpaid user tapping the tool from the
 * explore tab lands on the paywall.
 */
package com.fenrotor.app.ui.tools

import android.Manifest
import android.app.Application
import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.Image
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.test.core.app.ApplicationProvider
import com.fenrotor.app.R
import com.fenrotor.app.TestEnv
import com.fenrotor.app.databinding.FragmentExploreBinding
import com.fenrotor.app.databinding.FragmentLightMeterBinding
import com.fenrotor.app.ui.explore.openExplore
import com.fenrotor.app.ui.pages.home.tools.LightMeterFragment
import java.nio.ByteBuffer
import java.util.concurrent.ExecutorService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The light meter, opened at its destination with the camera permission granted (the explore
 * tab's tool card leads there, for paid users). Robolectric's camera delivers no frame, so the
 * screen's own analyzer is handed frames of known brightness.
 */
@RunWith(RobolectricTestRunner::class)
class LightMeterTest : TestEnv() {

    /** A camera frame whose one plane holds [brightness] in every byte. */
    private class Frame(brightness: Int) : ImageProxy {
        /**
         * Set by close, so show can check that the analyzer closes each frame it is given, as
         * CameraX's ImageAnalysis needs before it delivers another.
         */
        var closed = false
        private val plane = object : ImageProxy.PlaneProxy {
            // toByte wraps values over 127 to negative bytes, so show(255) expecting 15000 lux
            // means the analyzer must read the bytes unsigned.
            private val bytes = ByteArray(SIDE * SIDE) { brightness.toByte() }
            // A row stride equal to the width and a pixel stride of 1 mean the 256 bytes are
            // packed with no padding.
            override fun getRowStride() = SIDE
            override fun getPixelStride() = 1
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
        }
        override fun close() { closed = true }
        override fun getCropRect() = Rect(0, 0, SIDE, SIDE)
        override fun setCropRect(rect: Rect?) {}
        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getHeight() = SIDE
        override fun getWidth() = SIDE
        override fun getPlanes() = arrayOf<ImageProxy.PlaneProxy>(plane)
        /**
         * Throws, so an analyzer that reads the image info fails this test.
         */
        override fun getImageInfo(): ImageInfo = throw UnsupportedOperationException()
        override fun getImage(): Image? = null

        companion object { const val SIDE = 16 }
    }

    @Test
    fun theScreenOpensAndItsAnalyzerShowsTheLightOfEachFrame() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        val scenario = launchAt(R.id.nav_light_meter)
        // Waits 1000 ms so the fragment can finish opening before its fields are read.
        idle(1000)
        val fragment = scenario.fragment() as LightMeterFragment
        val screen = FragmentLightMeterBinding.bind(fragment.requireView())
        val analyzer = LightMeterFragment::class.java.getDeclaredField("mAnalyzer")
            .apply { isAccessible = true }.get(fragment) as ImageAnalysis.Analyzer

        fun show(brightness: Int): List<Any> {
            val frame = Frame(brightness)
            analyzer.analyze(frame)
            // idle lets the posted text and progress updates reach the views before they are read.
            idle()
            assertTrue(frame.closed)
            return listOf(screen.levelValue.text.toString(), screen.illuminanceValue.text.toString(), screen.progress.progress)
        }

        // Lux = mean byte / 255 × 15000; bands below 2000, 6000, 10000
        assertEquals(listOf("Partial sun", "7529 lux", 128), show(128))
        // 10 / 255 × 15000 is 588.2, shown as 588 lux and below 2000, so Dark. 60 gives 3529 lux,
        // Full shade, and 128 gives 7529 lux, Partial sun. The progress bar shows the raw
        // brightness.
        assertEquals(listOf("Dark", "588 lux", 10), show(10))
        assertEquals(listOf("Full shade", "3529 lux", 60), show(60))
        assertEquals(listOf("Full sun", "15000 lux", 255), show(255))

        // Leaving ends the screen's analysis thread.
        val executor = LightMeterFragment::class.java.getDeclaredField("mExecutorService")
            .apply { isAccessible = true }.get(fragment) as ExecutorService
        // Closing leaves the screen, and after idle the fragment's executor must be shut down.
        screen.close.performClick()
        idle()
        assertTrue(executor.isShutdown)
    }

    @Test
    fun anUnpaidUserTappingTheLightMeterGoesToThePremiumPaywall() {
        val scenario = openExplore()
        // Child 0 of the tools container is the light meter card, and a user who has not paid is
        // sent to the paywall with the argument light_meter.
        FragmentExploreBinding.bind(scenario.fragment().requireView()).toolsContainer.getChildAt(0).performClick()
        scenario.awaitDestination(R.id.nav_premium_paywall)
        assertEquals("light_meter", scenario.fragment().requireArguments().getString("fragment"))
    }
}
