/*
 * Loads disease search results for a fixed name page by page, using item offsets as paging keys.
 */
package com.fenrotor.app.data.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fenrotor.app.data.remote.PlantApi
import com.fenrotor.app.data.remote.model.DiseaseSearch

class SearchDiseasesPagingSource(
    private val plantApi: PlantApi,
    private val name: String
): PagingSource<Int, DiseaseSearch>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DiseaseSearch> {
        try {
            // Keys are item offsets, and the first load starts at 0.
            val position = params.key ?: START_PAGE_INDEX
            val diseases = plantApi.searchDiseasesByName(name, params.loadSize, position)
            // A page shorter than NETWORK_PAGE_SIZE ends the list. At offset 20, ten results give
            // nextKey 30, while seven results give null.
            val nextKey = if (diseases.isEmpty() || diseases.size < NETWORK_PAGE_SIZE) null else position + diseases.size

            // prevKey steps back one page size and is clamped at 0, so offsets 10 and 5 both give
            // 0. The first page has no prevKey.
            return LoadResult.Page(
                data = diseases,
                prevKey = if (position == START_PAGE_INDEX) null else maxOf(START_PAGE_INDEX, position - NETWORK_PAGE_SIZE),
                nextKey = nextKey
            )
        } catch (exception: Exception) {
            // Any Exception from the API call is returned as an error result rather than thrown.
            return LoadResult.Error(exception)
        }
    }

    /**
     * Returns null when there is no anchor position or no closest page. If the page has no
     * nextKey, its offset comes from prevKey plus the page size.
     */
    override fun getRefreshKey(state: PagingState<Int, DiseaseSearch>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            // The anchored page's own offset.
            state.closestPageToPosition(anchorPosition)?.let { page ->
                page.nextKey?.minus(page.data.size) ?: page.prevKey?.plus(NETWORK_PAGE_SIZE)
            }
        }
    }

    companion object {
        const val NETWORK_PAGE_SIZE = 10
        const val START_PAGE_INDEX = 0
    }
}
