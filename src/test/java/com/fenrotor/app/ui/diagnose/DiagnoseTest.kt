/*
 * Covers the diagnose tab: the common problems, disease search with trends, results and history,
 * the ask-the-botanist link, and the list of saved disease scans. launchAtDiagnoseTab starts a
 * returning unpaid user and switches to the tab through the bottom bar. openSearch and openDetails
 * move to the search screen and to a disease's details, then back. Lists are read through texts,
 * which only sees rows that are attached, so each check first waits for the child count it
 * expects.
 */
package com.fenrotor.app.ui.diagnose

import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.navigation.Navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.fenrotor.app.R
import com.fenrotor.app.TestEnv
import com.fenrotor.app.data.local.db.disease.scan.ScannedDiseaseEntity
import com.fenrotor.app.data.repository.PlantsRepository
import com.fenrotor.app.databinding.FragmentAiScanPlantSearchBinding
import com.fenrotor.app.databinding.FragmentDiagnoseBinding
import com.fenrotor.app.databinding.FragmentDiseaseDetailsBinding
import com.fenrotor.app.databinding.FragmentSearchBinding
import com.fenrotor.app.ui.MainActivity
import com.fenrotor.app.ui.pages.home.diagnose.search.SearchDiseaseByNamePagingAdapter
import com.fenrotor.app.ui.pages.home.diagnose.search.SearchDiseaseHistoryAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Starts the app (a later, unpaid launch rests on the premium paywall) and opens the diagnose tab. */
internal fun TestEnv.launchAtDiagnoseTab(): ActivityScenario<MainActivity> {
    // With isFirstTimeLaunch false and no paid flag set, the launch stops on the premium paywall,
    // as awaited below, before the bar switches tabs.
    prefs.isFirstTimeLaunch = false
    val scenario = ActivityScenario.launch(MainActivity::class.java)
    scenario.awaitDestination(R.id.nav_premium_paywall)
    scenario.onActivity { it.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.nav_diagnose }
    scenario.awaitDestination(R.id.nav_diagnose)
    return scenario
}

@RunWith(RobolectricTestRunner::class)
class DiagnoseTest : TestEnv() {

    /** The texts of the rows the list shows, read from the views with the given id. */
    private fun RecyclerView.texts(id: Int): List<String> =
        (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

    /** Opens the disease details from a row of the list and gives the name they show. */
    private fun ActivityScenario<MainActivity>.openDetails(row: android.view.View): String {
        row.performClick()
        awaitDestination(R.id.nav_disease_details)
        // The name is filled in after the details load. ifEmpty turns an empty name into null so
        // that waitFor keeps polling.
        val name = waitFor { FragmentDiseaseDetailsBinding.bind(fragment().requireView()).name.text.toString().ifEmpty { null } }
        // Pops back to the diagnose tab itself (not inclusive), from wherever the details were
        // opened, so the next steps always start there.
        onActivity { findNavController(it, R.id.nav_host_fragment).popBackStack(R.id.nav_diagnose, false) }
        awaitDestination(R.id.nav_diagnose)
        return name
    }

    private fun ActivityScenario<MainActivity>.openSearch(): FragmentSearchBinding {
        // Tapping the diagnose field opens the search screen rather than typing in place.
        FragmentDiagnoseBinding.bind(fragment().requireView()).editTextSearch.performClick()
        awaitDestination(R.id.nav_disease_search)
        return FragmentSearchBinding.bind(fragment().requireView())
    }

    @Test
    fun commonProblemsSearchWithTrendsAndHistoryDetailsAndAskTheBotanist() {
        val scenario = launchAtDiagnoseTab()

        // Common problems (ids 3, 1, 5 of the data set); the first opens its details.
        val problems = FragmentDiagnoseBinding.bind(scenario.fragment().requireView()).problemsRv
        // takeIf gives null until exactly three rows are attached, which keeps waitFor polling.
        waitFor { problems.adapter?.takeIf { problems.childCount == 3 } }
        assertEquals(listOf("Root Rot", "Powdery Mildew", "Chlorosis"), problems.texts(R.id.tv_name))
        assertEquals("Root Rot", scenario.openDetails(problems.getChildAt(0)))

        // Search shows the trends and, under a header, the disease opened above.
        var list = scenario.openSearch().searchContent.recyclerView
        // Three rows here: the trends row, a header, and the one disease opened above.
        waitFor { (list.adapter as? SearchDiseaseHistoryAdapter)?.takeIf { list.childCount == 3 } }
        // The first row nests its own list of trend items.
        val trends = list.getChildAt(0).findViewById<RecyclerView>(R.id.trends_recycler_view)
        assertEquals(listOf("Leaf Spot", "Rust", "Aphids"), trends.texts(R.id.text))
        assertEquals(listOf("Root Rot"), list.texts(R.id.name))

        // Typing lists the matching diseases; the one opened joins the history.
        val search = FragmentSearchBinding.bind(scenario.fragment().requireView())
        search.headerSearch.editTextSearch.setText("mildew")
        // Typing replaces the history adapter with the paging results, and waiting on the
        // adapter's type tells the two lists apart.
        waitFor { (list.adapter as? SearchDiseaseByNamePagingAdapter)?.takeIf { list.childCount == 1 } }
        assertEquals(listOf("Powdery Mildew"), list.texts(R.id.name))
        // Each result also shows its category.
        assertEquals(listOf("Fungal"), list.texts(R.id.category))
        assertEquals("Powdery Mildew", scenario.openDetails(list.getChildAt(0)))

        list = scenario.openSearch().searchContent.recyclerView
        // Four rows now: trends, header and two history entries. Their order is not checked, hence
        // the set.
        waitFor { (list.adapter as? SearchDiseaseHistoryAdapter)?.takeIf { list.childCount == 4 } }
        assertEquals(setOf("Root Rot", "Powdery Mildew"), list.texts(R.id.name).toSet())

        // Ask the botanist switches to the chat tab.
        scenario.onActivity { findNavController(it, R.id.nav_host_fragment).popBackStack() }
        scenario.awaitDestination(R.id.nav_diagnose)
        FragmentDiagnoseBinding.bind(scenario.fragment().requireView()).askAiBotanist.root.performClick()
        scenario.awaitDestination(R.id.nav_ai_chat_onboarding)
    }

    @Test
    fun clearingTheSearchWhileItsResultsLoadGoesBackToTheTrendsAndHistory() {
        val search = launchAtDiagnoseTab().openSearch()
        val list = search.searchContent.recyclerView
        waitFor { (list.adapter as? SearchDiseaseHistoryAdapter)?.takeIf { list.childCount > 0 } }
        val field = search.headerSearch.editTextSearch
        // Clearing the field right after a search starts must not throw when that search's results
        // arrive later.
        val crashes = uncaught {
            field.setText("rust")
            // onEditorAction with IME_ACTION_SEARCH fires the field's search action, as the
            // keyboard's search key would.
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            field.setText("")
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            idle(1000)
        }
        assertEquals(emptyList<Throwable>(), crashes)
        // An empty query brings back the history adapter, and the list must be shown.
        assertTrue(list.adapter is SearchDiseaseHistoryAdapter && list.isShown)
    }

    @Test
    fun theHistoryButtonListsTheSavedDiseaseScansOrSaysThereAreNone() {
        val scenario = launchAtDiagnoseTab()

        FragmentDiagnoseBinding.bind(scenario.fragment().requireView()).history.performClick()
        scenario.awaitDestination(R.id.nav_scan_disease_history)
        var history = FragmentAiScanPlantSearchBinding.bind(scenario.fragment().requireView())
        waitFor { history.noContent.root.takeIf { it.isShown } }
        // With no saved scans, the empty view shows diagnose_scan_history_empty_title.
        assertEquals(scenario.fragment().getString(R.string.diagnose_scan_history_empty_title), history.noContent.title.text.toString())

        // Saves a scan through the repository from the Koin container, blocking until it is
        // stored, so that the next visit finds it.
        runBlocking { GlobalContext.get().get<PlantsRepository>().saveScannedDisease(ScannedDiseaseEntity("Rust", null)) }
        // Leaving and reopening makes the history screen load again, this time with the saved
        // scan.
        history.back.performClick()
        scenario.awaitDestination(R.id.nav_diagnose)
        FragmentDiagnoseBinding.bind(scenario.fragment().requireView()).history.performClick()
        scenario.awaitDestination(R.id.nav_scan_disease_history)
        history = FragmentAiScanPlantSearchBinding.bind(scenario.fragment().requireView())
        waitFor { history.resultsList.takeIf { it.childCount == 1 } }
        assertEquals(listOf("Rust"), history.resultsList.texts(R.id.name))
        // Once a scan exists, the empty view is hidden.
        assertTrue(!history.noContent.root.isShown)
    }
}
