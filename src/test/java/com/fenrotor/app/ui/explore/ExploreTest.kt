/*
 * Tests the explore tab and holds helpers that the other explore tests share. openExplore reaches
 * the tab by closing the premium paywall. rows and pagedNames read a list's items, and
 * exploreCategories waits for the category rows. The tests check the categories against the
 * server's set and the stored copy, open a category's plant list, and follow the how-it-works
 * card.
 */
package com.fenrotor.app.ui.explore

import android.view.View
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.fenrotor.app.R
import com.fenrotor.app.TestEnv
import com.fenrotor.app.data.remote.model.Plant
import com.fenrotor.app.data.repository.PlantsRepository
import com.fenrotor.app.databinding.FragmentExploreBinding
import com.fenrotor.app.databinding.FragmentHowItWorksBinding
import com.fenrotor.app.databinding.FragmentPremiumPaywallBinding
import com.fenrotor.app.databinding.FragmentSearchBinding
import com.fenrotor.app.databinding.ItemCategoryBinding
import com.fenrotor.app.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Opens the explore tab the way a returning unpaid user gets there: splash, premium paywall, close. */
fun TestEnv.openExplore(): ActivityScenario<MainActivity> {
    // Without a paid flag the launch stops on the premium paywall; its close button leads to
    // explore.
    prefs.isFirstTimeLaunch = false
    val scenario = ActivityScenario.launch(MainActivity::class.java)
    scenario.awaitDestination(R.id.nav_premium_paywall)
    FragmentPremiumPaywallBinding.bind(scenario.fragment().requireView()).imageClose.performClick()
    scenario.awaitDestination(R.id.nav_explore)
    return scenario
}

/** Reads every row of the list, scrolling each into view so that its holder is bound. */
fun <T> TestEnv.rows(list: RecyclerView, read: (View) -> T): List<T> {
    // A list with no adapter counts as having no rows and gives an empty result.
    val count = list.adapter?.itemCount ?: 0
    return (0 until count).map { position ->
        list.scrollToPosition(position)
        idle(50)
        read(list.findViewHolderForAdapterPosition(position)!!.itemView)
    }
}

/** The plants that a paging list of the search, category or filter screens holds. */
@Suppress("UNCHECKED_CAST")
fun TestEnv.pagedNames(list: RecyclerView, check: (List<String>) -> Boolean = { it.isNotEmpty() }): List<String> {
    var names = emptyList<String>()
    repeat(50) {
        // Reads the paging adapter's snapshot instead of the views, so items not on screen count
        // too. An adapter that is not a PagingDataAdapter gives an empty list.
        names = (list.adapter as? PagingDataAdapter<Plant, *>)?.snapshot()?.items?.map { it.name } ?: emptyList()
        // Returns as soon as check accepts the names, by default any non-empty list. After 50
        // tries it returns the last read anyway, and the caller's assertion reports the mismatch.
        if (check(names)) return names
        idle(100)
    }
    return names
}

/** The explore tab's category rows, once the server's categories have landed. */
fun TestEnv.exploreCategories(scenario: ActivityScenario<MainActivity>): List<ItemCategoryBinding> {
    val container = FragmentExploreBinding.bind(scenario.fragment().requireView()).categoriesContainer
    // Idles while the container has no rows, at most 50 rounds, then binds every child it holds at
    // that moment.
    repeat(50) { if (container.childCount == 0) idle(100) }
    return (0 until container.childCount).map { ItemCategoryBinding.bind(container.getChildAt(it)) }
}

@RunWith(RobolectricTestRunner::class)
class ExploreTest : TestEnv() {

    @Test
    fun exploreListsTheServersCategoriesAndKeepsThemInRoom() {
        val scenario = openExplore()

        val names = exploreCategories(scenario).map { it.categoryName.text.toString() }
        // The order is the one the tab shows, four categories in all.
        assertEquals(listOf("Houseplants", "Succulents", "Flowering", "Herbs"), names)
        val repo = GlobalContext.get().get<PlantsRepository>()
        // The same ids must also be in the repository. They are sorted because the stored order is
        // not checked.
        assertEquals(listOf(1, 2, 3, 4), runBlocking { repo.getCategories() }.map { it.id }.sorted())
    }

    @Test
    fun aCategoryOpensItsPlants() {
        val scenario = openExplore()

        exploreCategories(scenario).first { it.categoryName.text.toString() == "Houseplants" }.root.performClick()
        scenario.awaitDestination(R.id.nav_search)

        val search = FragmentSearchBinding.bind(scenario.fragment().requireView())
        // A category opens the search screen titled with its name and with the filters button
        // hidden.
        assertEquals("Houseplants", search.root.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(View.GONE, search.root.findViewById<View>(R.id.filters).visibility)
        assertEquals(
            listOf("Monstera", "Golden Pothos", "Snake Plant", "Peace Lily"),
            pagedNames(search.searchContent.recyclerView)
        )
    }

    @Test
    fun howItWorksCardOpensTheGuideOnceAndCloseComesBack() {
        val scenario = openExplore()

        FragmentExploreBinding.bind(scenario.fragment().requireView()).identifyPlantTutorial.root.performClick()
        scenario.awaitDestination(R.id.nav_how_it_works)
        FragmentHowItWorksBinding.bind(scenario.fragment().requireView()).close.performClick()
        scenario.awaitDestination(R.id.nav_explore)
        // After the guide is closed, the card stays hidden on explore.
        assertEquals(View.GONE, FragmentExploreBinding.bind(scenario.fragment().requireView()).identifyPlantTutorial.root.visibility)
    }
}
