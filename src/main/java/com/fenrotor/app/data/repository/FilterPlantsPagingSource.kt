/*
 * Pages plants matching a filter body that is sent unchanged to the API. Keys are item offsets
 * with a fixed page size of 30. A page shorter than that, or an empty one, ends the list, and
 * prevKey steps back 30, clamped at 0.
 */
package com.fenrotor.app.data.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fenrotor.app.data.remote.PlantApi
import com.fenrotor.app.data.remote.model.Plant

class FilterPlantsPagingSource(
    private val plantApi: PlantApi,
    private val body: String
) : PagingSource<Int, Plant>() {

    override fun getRefreshKey(state: PagingState<Int, Plant>): Int? {
        return state.anchorPosition?.let {
            // The anchored page's own offset.
            state.closestPageToPosition(it)?.let { page ->
                page.nextKey?.minus(page.data.size) ?: page.prevKey?.plus(30)
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Plant> {
        try {

            // No key on the first load means offset 0.
            val currentPage = params.key ?: 0

            val response = plantApi.searchPlantsByFilter(body, params.loadSize, currentPage)
            val nextKey = if (response.plants.isEmpty())
                null
            else {
                // Fewer than 30 plants marks the last page; 30 plants at offset 60 give a next key
                // of 90.
                if (response.plants.size < 30)
                    null
                else
                    currentPage + response.plants.size
            }

            // From offset 30 the previous key is 0, and from offset 0 it is null.
            val prevKey = if (currentPage != 0) maxOf(0, currentPage - 30) else null

            return LoadResult.Page(data = response.plants, prevKey = prevKey, nextKey = nextKey)
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }
}
