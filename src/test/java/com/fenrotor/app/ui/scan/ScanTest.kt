/*
 * Runs the scan flow end to end under Robolectric. Each test opens the scan destination in a mode
 * and feeds a photo through the gallery button as the image picker's result. It then checks which
 * destination navigation reaches, what the result lists lay out, and how the detection counters in
 * prefs move. pickFromGallery writes a JPEG to the cache, clicks the button and answers the
 * recorded activity-for-result. row polls a RecyclerView until the adapter has the row and a view
 * holder is bound for it. CameraX's provider is process-wide, so stopCamera shuts it down after
 * every test.
 */
package com.fenrotor.app.ui.scan

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.navigation.Navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.fenrotor.app.R
import com.fenrotor.app.TestEnv
import com.fenrotor.app.databinding.FragmentAiScanPlantSearchBinding
import com.fenrotor.app.databinding.FragmentAiScanResultBinding
import com.fenrotor.app.databinding.FragmentDiagnoseBinding
import com.fenrotor.app.databinding.FragmentScanNoResultBinding
import com.fenrotor.app.databinding.ItemAiResultBinding
import com.fenrotor.app.databinding.ItemAiScanResultPlantBinding
import com.fenrotor.app.databinding.ItemSearchPlantBinding
import com.fenrotor.app.ui.MainActivity
import com.fenrotor.app.ui.diagnose.launchAtDiagnoseTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.concurrent.TimeUnit

/** Opens the scan screen in identify mode, as the scan button does, from the premium paywall a later launch rests on. */
internal fun TestEnv.openScan(): ActivityScenario<MainActivity> =
    launchAt(R.id.nav_scan, Bundle().apply { putInt("mode", 1) })

/** Stops CameraX's process-wide provider, so the next test starts it again with its own cameras. */
internal fun shutDownCamera() {
    // getInstance gives a future. Waiting on it and on shutdownAsync with a 10 second limit makes
    // a stuck provider fail with a TimeoutException instead of hanging the run.
    ProcessCameraProvider.getInstance(ApplicationProvider.getApplicationContext())
        .get(10, TimeUnit.SECONDS).shutdownAsync().get(10, TimeUnit.SECONDS)
}

/**
 * Native graphics mode makes Bitmap hold and compress real pixels, so photo writes a decodable
 * JPEG rather than an empty file.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanTest : TestEnv() {

    @After
    fun stopCamera() = shutDownCamera()

    /** A real JPEG of one colour in the app's cache, like a gallery photo. */
    private fun photo(colour: Int): Uri {
        // A small 64×48 bitmap is enough because only its single colour matters to the scan.
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(colour)
        // nanoTime in the name gives each call its own file, so the second pick in
        // aSecondScanShowsItsOwnResult does not overwrite the first photo.
        val file = File(ApplicationProvider.getApplicationContext<android.content.Context>().cacheDir, "photo_${System.nanoTime()}.jpg")
        // use closes the stream even if compress throws, so the file is complete before its Uri is
        // handed out.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return Uri.fromFile(file)
    }

    /** Taps the gallery button and answers the pick as the image picker does. */
    private fun ActivityScenario<MainActivity>.pickFromGallery(colour: Int) {
        val uri = photo(colour)
        onActivity { activity ->
            fragment().requireView().findViewById<View>(R.id.select_photo).performClick()
            // If the click launched no activity, started is null and the next line fails with a
            // NullPointerException rather than an assertion message.
            val started = shadowOf(activity).nextStartedActivityForResult
            assertEquals("com.github.drjacky.imagepicker.ImagePickerActivity", started.intent.component?.className)
            // The result carries the Uri both as the intent's data and under extra.file_path, and
            // is delivered to the same request as if the user had picked the photo.
            shadowOf(activity).receiveResult(
                started.intent, Activity.RESULT_OK,
                Intent().setData(uri).putExtra("extra.file_path", uri.toString())
            )
        }
    }

    /** The row at [position] once the list holds more than [position] rows, laid out. */
    private fun RecyclerView.row(position: Int): View {
        // Tries at most 50 times, so the wait is bounded by 50 × idle(200) before the
        // AssertionError below.
        repeat(50) {
            if ((adapter?.itemCount ?: 0) > position) {
                // A view holder exists only for a laid-out row, so the list is scrolled to the
                // position and idled before findViewHolderForAdapterPosition can return it.
                scrollToPosition(position)
                idle()
                // repeat is inline, so this return leaves row itself with the bound item view.
                findViewHolderForAdapterPosition(position)?.let { return it.itemView }
            }
            idle(200)
        }
        throw AssertionError("no row $position: ${adapter?.itemCount} rows")
    }

    /**
     * Row 0 of the results list is the identified name, bound as ItemAiResultBinding, and later
     * rows use other bindings.
     */
    private fun ActivityScenario<MainActivity>.identifiedName(): String =
        ItemAiResultBinding.bind(FragmentAiScanResultBinding.bind(fragment().requireView()).resultsList.row(0)).name.text.toString()

    @Test
    fun oneMatchShowsTheOneResultScreenWhoseCatalogueRowOpensThePlantCard() {
        val scenario = openScan()
        scenario.pickFromGallery(0xFFC62828.toInt())
        scenario.awaitDestination(R.id.nav_scan_one_result)
        assertEquals("Rose", scenario.identifiedName())
        val list = FragmentAiScanResultBinding.bind(scenario.fragment().requireView()).resultsList
        // Row 2 is a catalogue row bound as ItemSearchPlantBinding, unlike the identified row 0.
        val row = list.row(2)
        assertEquals("Rose", ItemSearchPlantBinding.bind(row).name.text.toString())

        row.performClick()
        scenario.awaitDestination(R.id.nav_plant_details)
        val args = scenario.fragment().requireArguments()
        // The tapped catalogue row must open plant 8 with saveToHistory set, and this one
        // identification raises plantDetectionCount from 0 to 1.
        assertEquals(8L, args.getLong("plantId"))
        assertTrue(args.getBoolean("saveToHistory"))
        assertEquals(1, prefs.plantDetectionCount)
    }

    @Test
    fun severalMatchesListTheNamesAndANameOpensItsSearchResults() {
        val scenario = openScan()
        scenario.pickFromGallery(0xFF2E7D32.toInt())
        scenario.awaitDestination(R.id.nav_scan_several_results)
        val list = FragmentAiScanResultBinding.bind(scenario.fragment().requireView()).resultsList
        // Rows 1 to 3 hold the matched names in order, and row 0 is not read.
        val names = (1..3).map { ItemAiScanResultPlantBinding.bind(list.row(it)).name.text.toString() }
        assertEquals(listOf("Monstera", "Golden Pothos", "Snake Plant"), names)

        // Row 2 is the second name, Golden Pothos, so the search screen must show that name as its
        // title and first row, with the no-content view gone.
        list.row(2).performClick()
        scenario.awaitDestination(R.id.nav_scan_search_results)
        val search = FragmentAiScanPlantSearchBinding.bind(scenario.fragment().requireView())
        assertEquals("Golden Pothos", search.title.text.toString())
        assertEquals("Golden Pothos", ItemSearchPlantBinding.bind(search.resultsList.row(0)).name.text.toString())
        assertEquals(View.GONE, search.noContent.root.visibility)
    }

    @Test
    fun noMatchShowsTheNoResultScreenAndTryAgainReturnsToTheScan() {
        val scenario = openScan()
        scenario.pickFromGallery(0xFF000000.toInt())
        scenario.awaitDestination(R.id.nav_scan_result_empty)
        // A scan with no match does not count as a detection.
        assertEquals(0, prefs.plantDetectionCount)

        FragmentScanNoResultBinding.bind(scenario.fragment().requireView()).tryAgain.performClick()
        scenario.awaitDestination(R.id.nav_scan)
        // Try again returns to the scan in identify mode, mode 1, the same mode openScan uses.
        assertEquals(1, scenario.fragment().requireArguments().getInt("mode"))
    }

    @Test
    fun anUnpaidUsersFourthIdentificationGoesToThePremiumPaywallWithoutAsking() {
        // Three earlier detections make the next identification the fourth.
        prefs.plantDetectionCount = 3
        val scenario = openScan()
        // Counts the recognize requests already received before the pick, so the equality below
        // shows the pick itself sent none.
        val asked = servers.received().count { it.path().contains("ai/recognize") }
        scenario.pickFromGallery(0xFFC62828.toInt())
        scenario.awaitDestination(R.id.nav_premium_paywall)
        assertEquals("identify", scenario.fragment().requireArguments().getString("fragment"))
        assertEquals(asked, servers.received().count { it.path().contains("ai/recognize") })
        // The count stays at 3, because the paywall is reached before any identification is
        // counted.
        assertEquals(3, prefs.plantDetectionCount)
    }

    @Test
    fun aSecondScanShowsItsOwnResult() {
        val scenario = openScan()
        scenario.pickFromGallery(0xFFC62828.toInt())
        scenario.awaitDestination(R.id.nav_scan_one_result)
        assertEquals("Rose", scenario.identifiedName())

        // Close returns to the scan, and the second photo must produce Peace Lily, not the earlier
        // Rose.
        FragmentAiScanResultBinding.bind(scenario.fragment().requireView()).close.performClick()
        scenario.awaitDestination(R.id.nav_scan)
        scenario.pickFromGallery(0xFFF5F5F5.toInt())
        scenario.awaitDestination(R.id.nav_scan_one_result)
        assertEquals("Peace Lily", scenario.identifiedName())
    }

    /** The diagnose tab's photo button opens the scan in diagnose mode. */
    private fun ActivityScenario<MainActivity>.diagnoseFromThePhotoButton() {
        fragment().requireView().findViewById<View>(R.id.take_photo).performClick()
        awaitDestination(R.id.nav_scan)
        // The photo button passes mode 2, where the scan button's identify mode is 1.
        assertEquals(2, fragment().requireArguments().getInt("mode"))
    }

    @Test
    fun aDiagnosisOpensItsDiseaseDetailsJoinsTheScanHistoryAndAnUnpaidSecondGoesToThePaywall() {
        // The camera permission is granted before launch, so the scan screen opens without a
        // permission prompt.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        val scenario = launchAtDiagnoseTab()
        scenario.diagnoseFromThePhotoButton()
        scenario.pickFromGallery(0xFFE65100.toInt())
        scenario.awaitDestination(R.id.nav_scan_one_result)
        assertEquals("Rust", scenario.identifiedName())
        val row = FragmentAiScanResultBinding.bind(scenario.fragment().requireView()).resultsList.row(2)
        assertEquals("Rust", ItemSearchPlantBinding.bind(row).name.text.toString())
        row.performClick()
        scenario.awaitDestination(R.id.nav_disease_details)
        // Tapping the Rust row opens disease details for disease 4.
        assertEquals(4L, scenario.fragment().requireArguments().getLong("diseaseId"))

        // With inclusive false, the back stack is popped down to the diagnose tab while that tab
        // stays.
        scenario.onActivity { findNavController(it, R.id.nav_host_fragment).popBackStack(R.id.nav_diagnose, false) }
        scenario.awaitDestination(R.id.nav_diagnose)
        FragmentDiagnoseBinding.bind(scenario.fragment().requireView()).history.performClick()
        scenario.awaitDestination(R.id.nav_scan_disease_history)
        val history = FragmentAiScanPlantSearchBinding.bind(scenario.fragment().requireView()).resultsList
        // The history row is read through R.id.name, without assuming which item binding the list
        // uses.
        assertEquals("Rust", history.row(0).findViewById<TextView>(R.id.name).text.toString())

        scenario.onActivity { findNavController(it, R.id.nav_host_fragment).popBackStack() }
        scenario.awaitDestination(R.id.nav_diagnose)
        scenario.diagnoseFromThePhotoButton()
        scenario.pickFromGallery(0xFF4E342E.toInt())
        scenario.awaitDestination(R.id.nav_premium_paywall)
        assertEquals("diagnosis", scenario.fragment().requireArguments().getString("fragment"))
        // The second diagnosis reaches the paywall with the argument diagnosis, and diagnoseCount
        // stays 1, so only the first diagnosis was counted.
        assertEquals(1, prefs.diagnoseCount)
    }
}
