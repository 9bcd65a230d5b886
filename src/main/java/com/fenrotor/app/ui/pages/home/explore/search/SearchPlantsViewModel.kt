/*
 * Holds the state of the plant search screen: a mode value in stateLiveData and the paged plant
 * stream that goes with it. initArgs runs first and picks history mode, or category mode when a
 * category is given. After that, searchTextChanged switches between history, category and search
 * modes as the query text changes, and swaps plantsLiveData before it publishes the new mode.
 * Random plants and search history are each fetched from the repository once and then served from
 * memory.
 */
package com.fenrotor.app.ui.pages.home.explore.search

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.fenrotor.app.data.local.db.category.PlantCategoryEntity
import com.fenrotor.app.data.local.db.plant.search.SearchPlantEntity
import com.fenrotor.app.data.remote.model.Plant
import com.fenrotor.app.data.repository.PlantsRepository

class SearchPlantsViewModel(private val plantsRepo: PlantsRepository) : ViewModel() {
    companion object {
        const val MODE_HISTORY = 1
        const val MODE_CATEGORY_PLANTS = 2
        const val MODE_SEARCH = 3
    }


    private var selectedCategory: PlantCategoryEntity? = null
    private var lastSearchQuery = ""

    /**
     * A value of 0 means the screen is not yet set up. initArgs moves it out of 0 only once, and
     * later mode changes come only from searchTextChanged.
     */
    var stateLiveData = MutableLiveData(0)
    /**
     * This is set before each mode change, so an observer that reacts to MODE_CATEGORY_PLANTS or
     * MODE_SEARCH reads the matching stream.
     */
    var plantsLiveData: LiveData<PagingData<Plant>>? = null
        private set
    private var randomPlants: List<Plant>? = null

    private var searchHistoryPlants: List<SearchPlantEntity>? = null

    /**
     * The result is fetched once and kept. If the repository call throws, the field stays null and
     * the next call tries again.
     */
    suspend fun getRandomPlants(): List<Plant> {
        if (randomPlants == null) {
            randomPlants = plantsRepo.getRandomPlants()
        }
        return randomPlants!!
    }

    suspend fun getHistoryPlants(): List<SearchPlantEntity> {
        if (searchHistoryPlants == null) {
            searchHistoryPlants = plantsRepo.getSearchedPlants()
        }
        return searchHistoryPlants!!
    }

    fun initArgs(selectedCategory: PlantCategoryEntity?) {
        this.selectedCategory = selectedCategory

        val state = stateLiveData.value
        // A non-zero state means the screen was already set up, for example after a configuration
        // change. In that case only the category is updated, and the existing stream and mode are
        // kept.
        if (state == null || state != 0) return

        if (this.selectedCategory == null) {
            stateLiveData.value = MODE_HISTORY
        } else {
            val categoryPlants =
                plantsRepo.getPlantsByCategory((selectedCategory!!.id))
            plantsLiveData = categoryPlants.cachedIn(viewModelScope)
            stateLiveData.value = MODE_CATEGORY_PLANTS
        }
    }


    fun searchTextChanged(text: String) {
        // lastSearchQuery starts empty, so an initial empty text is ignored and the mode chosen by
        // initArgs stays.
        if (lastSearchQuery == text) return

        // Clearing the query reloads the category list when a category is selected; otherwise it
        // returns to history mode.
        if (TextUtils.isEmpty(text)) {
            if (this.selectedCategory != null) {
                val categoryPlants =
                    plantsRepo.getPlantsByCategory((selectedCategory!!.id))
                plantsLiveData = categoryPlants.cachedIn(viewModelScope)
                stateLiveData.value = MODE_CATEGORY_PLANTS
            } else {
                stateLiveData.value = MODE_HISTORY
            }
        } else {
            // A non-empty query searches inside the selected category, or across all plants when
            // no category is selected.
            plantsLiveData = if (this.selectedCategory == null) {
                plantsRepo.searchByName(text).cachedIn(viewModelScope)
            } else {
                plantsRepo.searchPlantsInCategory(
                    this.selectedCategory!!.id,
                    text
                ).cachedIn(viewModelScope)
            }
            stateLiveData.value = MODE_SEARCH
        }
        // The query is recorded only after the mode switch, so a repeated call with the same text
        // does nothing.
        lastSearchQuery = text
    }

}
