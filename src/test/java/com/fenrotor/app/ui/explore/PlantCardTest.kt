/*
 * Robolectric tests of the plant details card, reached either from a search result or by
 * navigating with a plantId argument, checking the shown text, the expandable care sections,
 * add-to-garden and the search history kept through PlantsRepository, plus the share helper. The
 * card helpers wait for the details destination and then poll with idle until the name is filled,
 * so assertions run on loaded data. History and garden state are read back through the repository
 * on Dispatchers.IO inside runBlocking.
 */
package com.fenrotor.app.ui.explore

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.navigation.Navigation.findNavController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.fenrotor.app.R
import com.fenrotor.app.TestEnv
import com.fenrotor.app.data.local.db.plant.search.SearchPlantEntity
import com.fenrotor.app.data.repository.PlantsRepository
import com.fenrotor.app.databinding.FragmentPlantDetailsBinding
import com.fenrotor.app.ui.MainActivity
import com.fenrotor.app.utils.shareMsg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlantCardTest : TestEnv() {
    /**
     * A getter rather than a stored val, so the repository is looked up in Koin's global context
     * on every access instead of once when the test object is built.
     */
    private val repo: PlantsRepository get() = GlobalContext.get().get()

    private fun ActivityScenario<MainActivity>.card(): FragmentPlantDetailsBinding {
        awaitDestination(R.id.nav_plant_details)
        val card = FragmentPlantDetailsBinding.bind(fragment().requireView())
        // Polls up to 50 times with idle(100) while the name is still empty; once it fills, the
        // remaining iterations do nothing, and if it never fills the card is returned anyway and
        // the assertions fail.
        repeat(50) { if (card.name.text.isEmpty()) idle(100) }
        return card
    }

    private fun ActivityScenario<MainActivity>.openCard(plantId: Long, saveToHistory: Boolean): FragmentPlantDetailsBinding {
        // Passing saveToHistory as false is why the add-to-garden test can expect an empty search
        // history at its end.
        val args = Bundle().apply {
            putLong("plantId", plantId)
            putBoolean("saveToHistory", saveToHistory)
        }
        onActivity { findNavController(it, R.id.nav_host_fragment).navigate(R.id.nav_plant_details, args) }
        return card()
    }

    @Test
    fun aSearchedPlantsCardShowsThePlantAndKeepsItInTheHistory() {
        val (scenario, search) = openSearch()
        type(search, "rose")
        pagedNames(search.searchContent.recyclerView)
        // Clicks the first result for "rose", which opens the card of plant 8, the id the history
        // check below expects.
        rows(search.searchContent.recyclerView) { it }[0].performClick()

        val card = scenario.card()
        assertEquals("Rose", card.name.text.toString())
        assertEquals("Garden Rose, Rosa", card.commonText.text.toString())
        assertEquals("Hard", card.careDifficultText.text.toString())
        // Tapping the water section's header is what expands it.
        card.water.parentLayout.performClick()
        assertTrue(card.water.isExpanded)
        var history = emptyList<SearchPlantEntity>()
        // The history entry is written asynchronously, so this re-reads it up to 50 times, idling
        // 100 between reads, until it holds an entry; orEmpty turns a null result into an empty
        // list.
        repeat(50) { if (history.isEmpty()) { idle(100); history = runBlocking(Dispatchers.IO) { repo.getSearchedPlants() }.orEmpty() } }
        assertEquals(listOf(8L), history.map { it.id })
    }

    @Test
    fun addToGardenStoresThePlantAndASecondCopyIsNumbered() {
        val scenario = openExplore()

        scenario.openCard(8, saveToHistory = false).buttonSaveToGarden.performClick()
        // Waits for the first save to appear in the observed list before opening the card again,
        // so the second save meets one existing Rose.
        repo.observeSavedPlants().await { it.size == 1 }
        scenario.openCard(8, saveToHistory = false).buttonSaveToGarden.performClick()

        // A second copy of a name already in the garden is expected as "Rose 1", and since both
        // opens passed saveToHistory false, no history entry exists.
        assertEquals(listOf("Rose", "Rose 1"), repo.observeSavedPlants().await { it.size == 2 }.map { it.name })
        assertEquals(emptyList<SearchPlantEntity>(), runBlocking(Dispatchers.IO) { repo.getSearchedPlants() })
    }

    @Test
    fun sharingFromTheApplicationContextStartsTheChooserInANewTask() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The application context is not an activity, so starting the chooser from it needs
        // FLAG_ACTIVITY_NEW_TASK; the shadow records the started intent instead of launching it.
        app.shareMsg("Share", "Rose", "Look at my Rose", null)
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertTrue(chooser.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun historyEntryOfAPlantWithoutImagesHasNoImage() {
        // Copies plant 8 with an empty image list, for which from() is expected to give a null
        // imageUrl.
        val plant = runBlocking { repo.getPlant(8) }.copy(imageUrls = emptyList())
        assertNull(SearchPlantEntity.from(plant).imageUrl)
    }
}
