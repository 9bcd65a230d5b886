/*
 * Paging 3 asks load for a page at an item offset. The source picks one of three API calls and
 * works out the offsets of the neighbouring pages. It returns any exception as an error result
 * instead of throwing.
 */
package com.fenrotor.app.data.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fenrotor.app.data.remote.PlantApi
import com.fenrotor.app.data.remote.model.Plant

/**
 * Plants of a category, plants of a category matching a name, or plants matching a name,
 * depending on which of categoryId and name are given. Keys are item offsets.
 */
class SearchPlantsPagingSource(
    private val plantApi: PlantApi,
    private val categoryId: Int? = null,
    private val name: String? = null
) : PagingSource<Int, Plant>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Plant> {
        try {
            val position = params.key ?: START_PAGE_INDEX
            val response = when {
                // Needs categoryId when name is null; otherwise the assertion throws and the catch
                // returns an error page.
                name == null -> plantApi.getPlantsByCategory(categoryId!!, params.loadSize, position)
                categoryId != null -> plantApi.searchPlantsInCategory(categoryId, name, params.loadSize, position)
                else -> plantApi.searchPlantsByName(name, params.loadSize, position)
            }
            val plants = response.plants
            // A short page ends the list: from offset 30 with loadSize 30, 30 items give next key
            // 60, while 12 items give null.
            val nextKey = if (plants.size < params.loadSize) null else position + plants.size
            // Steps back one network page, clamped at zero: offset 45 gives 15, offset 20 gives 0,
            // and offset 0 has no previous key.
            val prevKey = if (position == START_PAGE_INDEX) null else maxOf(START_PAGE_INDEX, position - NETWORK_PAGE_SIZE)
            return LoadResult.Page(data = plants, prevKey = prevKey, nextKey = nextKey)
        } catch (exception: Exception) {
            return LoadResult.Error(exception)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Plant>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            // The anchored page's own offset.
            state.closestPageToPosition(anchorPosition)?.let { page ->
                page.nextKey?.minus(page.data.size) ?: page.prevKey?.plus(NETWORK_PAGE_SIZE)
            }
        }
    }

    companion object {
        const val NETWORK_PAGE_SIZE = 30
        const val START_PAGE_INDEX = 0
    }
}
