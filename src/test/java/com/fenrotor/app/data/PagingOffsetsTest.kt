/*
 * Runs the three paging sources directly, without Robolectric, against a Proxy PlantApi that
 * serves a 100-item catalogue. One refresh load plus every prepend and append page are joined back
 * into a single id list, which must equal 0..99 exactly. A second test wraps one refreshed page in
 * a PagingState and checks the key getRefreshKey gives.
 */
package com.fenrotor.app.data

import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.fenrotor.app.data.remote.PlantApi
import com.fenrotor.app.data.remote.model.DiseaseSearch
import com.fenrotor.app.data.remote.model.Plant
import com.fenrotor.app.data.remote.model.PlantResponse
import com.fenrotor.app.data.repository.FilterPlantsPagingSource
import com.fenrotor.app.data.repository.SearchDiseasesPagingSource
import com.fenrotor.app.data.repository.SearchPlantsPagingSource
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The plant and disease lists page by item offset (limit/offset): pages must follow each other exactly. */
class PagingOffsetsTest {

    /** A catalogue of 100 plants and 100 diseases, answering each list call's (size, start) with that slice. */
    private val api = Proxy.newProxyInstance(PlantApi::class.java.classLoader, arrayOf(PlantApi::class.java)) { _, method, args ->
        val size = args[args.size - 3] as Int
        // Size and start are read from the third- and second-to-last arguments, so every list
        // method must end with (size, start, one further argument).
        val start = args[args.size - 2] as Int
        // For example, size 30 with start 60 yields ids 60..89, start 90 yields only 90..99, and a
        // start of 100 or more yields an empty list.
        if (method.name == "searchDiseasesByName") (0L until 100L).map { DiseaseSearch(it, "Disease $it", null) }.drop(start).take(size)
        else PlantResponse((0L until 100L).map { Plant(it, "Plant $it", "", null, null) }.drop(start).take(size), "100")
    } as PlantApi

    /**
     * A LoadResult.Error or Invalid fails this cast with ClassCastException, which fails the test.
     */
    private fun <T : Any> PagingSource<Int, T>.page(params: LoadParams<Int>) = runBlocking { load(params) } as LoadResult.Page

    /** Loads from [key] (as a refresh after scrolling would), then every page of [size] before and after it. */
    private fun <T : Any> allRows(source: PagingSource<Int, T>, key: Int, size: Int = 30, id: (T) -> Long): List<Long> {
        // Three pages at once, as with PagingConfig's default initialLoadSize of 3 × pageSize.
        val first = source.page(LoadParams.Refresh(key, 3 * size, false))
        val ids = first.data.map(id).toMutableList()
        // With key 60 and size 30, the refresh holds ids 60..99. The prepends must then supply
        // exactly 0..59 and the appends nothing more, or the joined list differs from 0..99.
        var prevKey = first.prevKey
        while (prevKey != null) {
            val page = source.page(LoadParams.Prepend(prevKey, size, false))
            // Prepended pages go to the front, so the ids stay in catalogue order.
            ids.addAll(0, page.data.map(id))
            prevKey = page.prevKey
        }
        var nextKey = first.nextKey
        while (nextKey != null) {
            val page = source.page(LoadParams.Append(nextKey, size, false))
            ids.addAll(page.data.map(id))
            nextKey = page.nextKey
        }
        return ids
    }

    @Test
    fun pagesBeforeAndAfterAnOffsetHaveNoRepeatedOrSkippedRows() {
        val all = (0L until 100L).toList()
        assertEquals(all, allRows(FilterPlantsPagingSource(api, "{}"), 60) { it.id })
        assertEquals(all, allRows(SearchPlantsPagingSource(api, categoryId = 1), 60) { it.id })
        assertEquals(all, allRows(FilterPlantsPagingSource(api, "{}"), 0) { it.id })
        // Disease search is tried with pages of 10, so its refresh covers 30 rows.
        assertEquals(all, allRows(SearchDiseasesPagingSource(api, "rot"), 60, size = 10) { it.id })
    }

    /** The key a refresh starts from while the list shows a row of the page first loaded from [key]. */
    private fun <T : Any> PagingSource<Int, T>.refreshKeyAt(key: Int?, size: Int): Int? {
        val page = page(LoadParams.Refresh(key, 3 * size, false))
        // Anchor position 5 lies inside the one loaded page, with no placeholders before it.
        return getRefreshKey(PagingState(listOf(page), anchorPosition = 5, config = PagingConfig(size), leadingPlaceholderCount = 0))
    }

    @Test
    fun aRefreshStartsAtTheOffsetOfThePageShown() {
        for (key in listOf(null, 60)) {
            // A refresh with no key counts as offset 0.
            val expected = key ?: 0
            assertEquals(expected, SearchDiseasesPagingSource(api, "rot").refreshKeyAt(key, 10))
            assertEquals(expected, SearchPlantsPagingSource(api, name = "rose").refreshKeyAt(key, 30))
            assertEquals(expected, FilterPlantsPagingSource(api, "{}").refreshKeyAt(key, 30))
        }
    }
}
