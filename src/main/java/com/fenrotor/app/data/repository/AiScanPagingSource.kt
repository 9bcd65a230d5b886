/*
 * Pages search results for a scanned item: plant matches when identify is true, diseases
 * otherwise. The first page also starts with an identify row and a header row, and gets an
 * empty-state row when the search finds nothing. Keys are item offsets, so the next key is the
 * current offset plus the number of items returned. A page shorter than NETWORK_PAGE_SIZE ends the
 * paging.
 */
package com.fenrotor.app.data.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fenrotor.app.data.remote.PlantApi
import com.fenrotor.app.data.remote.model.DiseaseSearch
import com.fenrotor.app.data.remote.model.ScanResponse
import com.fenrotor.app.ui.pages.home.scan.result.model.AiScanResult
import com.fenrotor.app.ui.pages.home.scan.result.model.AiScanResultEmpty
import com.fenrotor.app.ui.pages.home.scan.result.model.AiScanResultDisease
import com.fenrotor.app.ui.pages.home.scan.result.model.AiScanResultHeader
import com.fenrotor.app.ui.pages.home.scan.result.model.AiScanResultIdentify
import com.fenrotor.app.ui.pages.home.scan.result.model.AiScanResultPlant

class AiScanPagingSource(
    private val plantApi: PlantApi,
    private val item: ScanResponse.Data,
    private val identify: Boolean
) : PagingSource<Int, AiScanResult>() {

    companion object {
        const val NETWORK_PAGE_SIZE = 30
        const val START_PAGE_INDEX = 0
    }

    /**
     * Picks a key from the page nearest the anchor: its prevKey plus one, or else its nextKey
     * minus one.
     */
    override fun getRefreshKey(state: PagingState<Int, AiScanResult>): Int? {
        return state.anchorPosition?.let {
            state.closestPageToPosition(it)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(it)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AiScanResult> {
        try {
            val response: MutableList<AiScanResult> = mutableListOf()
            // The first load has no key, so it starts at offset 0.
            val currentPage = params.key ?: START_PAGE_INDEX
            // Only offset 0 gets the identify and header rows, and they are not counted in the
            // offsets.
            if (currentPage == START_PAGE_INDEX) {
                response.add(AiScanResultIdentify(item))
                response.add(AiScanResultHeader())
            }
            val nextKey: Int? = if (identify) {
                val list = plantApi.searchPlantsByName(item.name, params.loadSize, currentPage)
                if (list.plants.isNotEmpty()) {
                    // With key 0, 30 plants give a next key of 30, while 12 plants give null and
                    // end the list.
                    if (list.plants.size < NETWORK_PAGE_SIZE) {
                        null
                    } else {
                        currentPage + list.plants.size
                    }.also {
                        list.plants.forEach { plant ->
                            response.add(AiScanResultPlant(plant))
                        }
                    }
                } else {
                    // An empty result adds the empty row only on the first page; on a later page
                    // it just ends paging.
                    if (currentPage == START_PAGE_INDEX) {
                        response.add(AiScanResultEmpty())
                    }
                    null
                }
            } else {
                // The disease search follows the same offset and end-of-list rules as the plant
                // branch.
                val list: List<DiseaseSearch> = plantApi.searchDiseasesByName(item.name, params.loadSize, currentPage)
                if (list.isEmpty()) {
                    if (currentPage == START_PAGE_INDEX) {
                        response.add(AiScanResultEmpty())
                    }
                    null
                } else {
                    if (list.size < NETWORK_PAGE_SIZE) {
                        null
                    } else {
                        currentPage + list.size
                    }.also {
                        list.forEach { disease ->
                            response.add(AiScanResultDisease(disease))
                        }
                    }
                }
            }
            // Steps back one page size, clamped at 0: key 45 gives 15, key 20 gives 0.
            val previousKey = if (currentPage != START_PAGE_INDEX) maxOf(START_PAGE_INDEX, currentPage - NETWORK_PAGE_SIZE) else null
            return LoadResult.Page(data = response, prevKey = previousKey, nextKey = nextKey)
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }
}
