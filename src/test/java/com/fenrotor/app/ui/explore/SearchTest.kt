/*
 * Tests of the plant search screen reached from the explore tab, along with two helpers that
 * PlantCardTest also uses. openSearch taps the explore field, waits for the search destination and
 * polls until the list has an adapter; type sets the query and then idles long enough for the
 * delayed search to run. Before any query the list shows a trends row and history rows; a query
 * switches it to paged matches or, when nothing matches, to the no-content view.
 */
package com.fenrotor.app.ui.explore

import android.view.View
import androidx.test.core.app.ActivityScenario
import com.fenrotor.app.R
import com.fenrotor.app.TestEnv
import com.fenrotor.app.data.local.db.plant.search.SearchPlantEntity
import com.fenrotor.app.data.repository.PlantsRepository
import com.fenrotor.app.databinding.FragmentExploreBinding
import com.fenrotor.app.databinding.FragmentSearchBinding
import com.fenrotor.app.databinding.ItemSearchPlantBinding
import com.fenrotor.app.databinding.ItemTopTrendsPlantsBinding
import com.fenrotor.app.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The explore tab's search field opens the plant search, which first shows trends and history. */
fun TestEnv.openSearch(scenario: ActivityScenario<MainActivity> = openExplore()): Pair<ActivityScenario<MainActivity>, FragmentSearchBinding> {
    FragmentExploreBinding.bind(scenario.fragment().requireView()).editTextSearch.performClick()
    scenario.awaitDestination(R.id.nav_search)
    val search = FragmentSearchBinding.bind(scenario.fragment().requireView())
    // Polls up to 50 times with idle(100) until the list has an adapter, since callers read its
    // rows right after returning.
    repeat(50) { if (search.searchContent.recyclerView.adapter == null) idle(100) }
    return scenario to search
}

/** Types into the search field and lets the search run once typing pauses. */
fun TestEnv.type(search: FragmentSearchBinding, text: String) {
    search.headerSearch.editTextSearch.setText(text)
    // The 600 idle covers the pause after typing before the search starts; reading the list sooner
    // could see the previous content.
    idle(600)
}

@RunWith(RobolectricTestRunner::class)
class SearchTest : TestEnv() {

    @Test
    fun searchShowsTopTrendsAndTheSearchHistory() {
        // The history lasts one run of the app (MainActivity clears it at launch).
        val scenario = openExplore()
        val repo = GlobalContext.get().get<PlantsRepository>()
        // Puts plant 9 into the search history before the search screen opens, so its history row
        // is there on first display.
        runBlocking(Dispatchers.IO) { repo.saveSearchedPlant(SearchPlantEntity.from(repo.getPlant(9))) }
        val (_, search) = openSearch(scenario)

        val list = search.searchContent.recyclerView
        val rows = rows(list) { it }
        // Three rows: the trends row at index 0 and the history entry at index 2; the row between
        // them is not checked here.
        assertEquals(3, rows.size)
        val trends = ItemTopTrendsPlantsBinding.bind(rows[0]).trendsRecyclerView
        assertEquals(
            listOf("Monstera", "Rose", "Aloe Vera", "Lavender"),
            rows(trends) { it.findViewById<android.widget.TextView>(R.id.text).text.toString() }
        )
        assertEquals("Moth Orchid", ItemSearchPlantBinding.bind(rows[2]).name.text.toString())
    }

    @Test
    fun typingANameListsTheMatchingPlantsAndNoMatchShowsTheNoContentView() {
        val (_, search) = openSearch()

        type(search, "mint")
        // Only Peppermint matches "mint", so a match on part of a name counts.
        assertEquals(listOf("Peppermint"), pagedNames(search.searchContent.recyclerView))
        assertEquals(View.GONE, search.searchContent.noContent.root.visibility)

        type(search, "zzz")
        // The empty result arrives after the search, so this polls until the no-content view turns
        // visible, then checks the list is hidden.
        repeat(50) { if (search.searchContent.noContent.root.visibility != View.VISIBLE) idle(100) }
        assertEquals(View.VISIBLE, search.searchContent.noContent.root.visibility)
        assertEquals(View.GONE, search.searchContent.recyclerView.visibility)
    }
}
