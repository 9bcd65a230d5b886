/*
 * Holds the filters applied on the result screen and the paged plant list they produce. initFilter
 * must run first. getAppliedFilters then flattens the passed filter into (type, value) pairs and
 * keeps the loaded categories. getFilteredPlants maps those pairs back into category ids and
 * grouped values for the repository query, and filterRemoved shrinks the list.
 */
package com.fenrotor.app.ui.pages.home.explore.filters.result

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.fenrotor.app.data.local.db.category.PlantCategoryEntity
import com.fenrotor.app.data.remote.model.Plant
import com.fenrotor.app.data.repository.PlantsRepository

class FilterResultViewModel(private val plantsRepo: PlantsRepository) : ViewModel() {

  private var originalFilter: FilterNavigationData? = null
  private val updatableFilters = mutableListOf<Pair<String, String>>()
  private var plantsLiveData: LiveData<PagingData<Plant>>? = null

  private var categories: List<PlantCategoryEntity>? = null

  suspend fun getAppliedFilters(): List<Pair<String, String>> {
    // Once filled, the list is returned as is, so removals made through filterRemoved are kept and
    // categories are not fetched again.
    if (updatableFilters.isNotEmpty()) return updatableFilters
    categories = plantsRepo.getCategories()
    // Fails if initFilter was not called first.
    // Unknown ids are dropped, and only the first match is added.
    originalFilter!!.categories.forEach { categoryKey ->
      var done = false
      categories!!.forEach { c ->
        if (!done && categoryKey == c.id) {
          // Category pairs hold the category name rather than its id; getFilteredPlants maps the
          // name back to an id through the kept categories.
          updatableFilters.add(Pair(PlantsFiltersAdapter.FILTER_TYPE_CATEGORY, c.name))
          done = true
        }
      }
    }
    originalFilter!!.filters.keys.forEach { fType ->
      originalFilter!!.filters[fType]?.forEach { fName ->
        updatableFilters.add(Pair(fType, fName))
      }
    }
    return updatableFilters
  }

  fun getFilteredPlants(force: Boolean): LiveData<PagingData<Plant>> {
    // Without force the same LiveData is reused; pass true after the filter list changes so the
    // query is rebuilt.
    if (!force && plantsLiveData != null) return plantsLiveData!!
    val catIds = mutableSetOf<Int>()
    val chars = mutableMapOf<String, MutableSet<String>>()
    updatableFilters.forEach { filter ->
      val fType = filter.first;
      val fValue = filter.second;
      // For example, [(PlantCategory, Trees), (color, red), (color, white)] gives catIds with the
      // id of Trees and chars {color=[red, white]}; a category name not found adds no id.
      if (PlantsFiltersAdapter.FILTER_TYPE_CATEGORY == fType) {
        categories?.let { list ->
          for (c in list) {
            if (c.name == fValue) {
              catIds.add(c.id)
              break
            }
          }
        }
      } else {
        if (chars.containsKey(fType))
          chars[fType]!!.add(fValue)
        else chars[fType] = mutableSetOf(fValue)
      }
    }
    plantsLiveData = plantsRepo.getFilteredPlants(catIds, chars)
      .cachedIn(viewModelScope)
    return plantsLiveData!!
  }

  fun filterRemoved(filter: Pair<String, String>): Int {
    // Only the first equal pair is removed, and the returned count lets the caller react when no
    // filters remain.
    updatableFilters.remove(filter);
    return updatableFilters.size
  }

  fun initFilter(filter: FilterNavigationData) {
    originalFilter = filter;
  }
}
