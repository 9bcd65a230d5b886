/*
 * Checks the plant filters: choosing values shows the server's match count, Show matches lists the
 * plants, and removing a chip on the results queries again. Each test reaches the filters from the
 * search screen given by openSearch. value waits for the parameter rows and finds a value by its
 * parameter's title and its own text. awaitCount polls the match label, and filterRequests counts
 * the filter queries the servers have seen.
 */
package com.fenrotor.app.ui.explore

import android.view.View
import com.fenrotor.app.R
import com.fenrotor.app.TestEnv
import com.fenrotor.app.databinding.FragmentFiltersBinding
import com.fenrotor.app.databinding.FragmentFiltersResultBinding
import com.fenrotor.app.databinding.ItemFilterParameterBinding
import com.fenrotor.app.databinding.ItemFilterValueBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FiltersTest : TestEnv() {

    private fun FragmentFiltersBinding.value(filter: String, value: String): ItemFilterValueBinding {
        // Waits for the parameter rows to be inflated. first throws if no parameter or value has
        // that text.
        repeat(50) { if (content.childCount == 0) idle(100) }
        val parameter = (0 until content.childCount)
            .map { ItemFilterParameterBinding.bind(content.getChildAt(it)) }
            .first { it.title.text.toString() == filter }
        return (0 until parameter.filterValues.childCount)
            .map { ItemFilterValueBinding.bind(parameter.filterValues.getChildAt(it)) }
            .first { it.value.text.toString() == value }
    }

    private fun FragmentFiltersBinding.awaitCount(text: String) {
        // Polls until the label reads the text, then asserts, so a timeout fails with both texts
        // shown.
        repeat(50) { if (filtersContent.text.toString() != text) idle(100) }
        assertEquals(text, filtersContent.text.toString())
    }

    /**
     * Counts requests on the plants/filter? path over the whole run, so only the change between
     * two counts means anything.
     */
    private fun filterRequests() = servers.received().count { it.path().contains("plants/filter?") }

    @Test
    fun choosingValuesUpdatesTheMatchCountAndShowMatchesListsThePlants() {
        val (scenario, search) = openSearch()
        search.root.findViewById<View>(R.id.filters).performClick()
        scenario.awaitDestination(R.id.nav_filter)
        val filters = FragmentFiltersBinding.bind(scenario.fragment().requireView())
        // Show matches stays disabled until a value is chosen.
        assertTrue(!filters.buttonShowMatches.isEnabled)

        filters.value("care_difficulty", "Easy").root.performClick()
        // Easy alone matches 6 plants; adding Indoor narrows that to 5, so values from different
        // parameters combine.
        filters.awaitCount("Found 6 matches")
        filters.value("location", "Indoor").root.performClick()
        filters.awaitCount("Found 5 matches")
        // The chosen value shows its check mark.
        assertEquals(View.VISIBLE, filters.value("location", "Indoor").checked.visibility)

        filters.buttonShowMatches.performClick()
        scenario.awaitDestination(R.id.nav_filter_results)
        val result = FragmentFiltersResultBinding.bind(scenario.fragment().requireView())
        assertEquals(
            listOf("Monstera", "Golden Pothos", "Snake Plant", "Aloe Vera", "Jade Plant"),
            pagedNames(result.recyclerView)
        )
    }

    @Test
    fun removingAFilterChipQueriesAgain() {
        val (scenario, search) = openSearch()
        search.root.findViewById<View>(R.id.filters).performClick()
        scenario.awaitDestination(R.id.nav_filter)
        val filters = FragmentFiltersBinding.bind(scenario.fragment().requireView())
        // Each choice asks for its count; the next waits for it, as the answers may come in any order.
        filters.value("care_difficulty", "Easy").root.performClick()
        filters.awaitCount("Found 6 matches")
        filters.value("location", "Indoor").root.performClick()
        filters.awaitCount("Found 5 matches")
        filters.buttonShowMatches.performClick()
        scenario.awaitDestination(R.id.nav_filter_results)
        val result = FragmentFiltersResultBinding.bind(scenario.fragment().requireView())
        // Waits for all five results, so the request count below is taken after the first query
        // has finished.
        pagedNames(result.recyclerView) { it.size == 5 }
        val requests = filterRequests()

        // rows scrolls to each chip so that it is bound, and keeps the views to tap later.
        val chips = rows(result.filtersRecyclerView) { it }
        assertEquals(listOf("Easy", "Indoor"), chips.map { it.findViewById<android.widget.TextView>(R.id.name).text.toString() })
        // Removes the second chip, Indoor, which leaves only Easy.
        chips[1].findViewById<View>(R.id.remove).performClick()

        assertEquals(
            listOf("Monstera", "Golden Pothos", "Snake Plant", "Aloe Vera", "Jade Plant", "Peppermint"),
            pagedNames(result.recyclerView) { it.size == 6 }
        )
        // The removal must send at least one new filter query.
        assertTrue(filterRequests() > requests)
        // Only the Easy chip remains.
        assertEquals(1, result.filtersRecyclerView.adapter!!.itemCount)
    }
}
