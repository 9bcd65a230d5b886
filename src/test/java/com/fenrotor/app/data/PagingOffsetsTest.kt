package com.fenrotor.app.data

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import com.fenrotor.app.data.remote.PlantApi
import com.fenrotor.app.data.remote.model.Plant
import com.fenrotor.app.data.remote.model.PlantResponse
import com.fenrotor.app.data.repository.FilterPlantsPagingSource
import com.fenrotor.app.data.repository.SearchPlantsPagingSource
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The plant lists page by item offset (limit/offset): pages must follow each other exactly. */
class PagingOffsetsTest {

    /** A catalogue of 100 plants, answering each list call's (size, start) with that slice. */
    private val api = Proxy.newProxyInstance(PlantApi::class.java.classLoader, arrayOf(PlantApi::class.java)) { _, _, args ->
        val size = args[args.size - 3] as Int
        val start = args[args.size - 2] as Int
        PlantResponse((0L until 100L).map { Plant(it, "Plant $it", "", null, null) }.drop(start).take(size), "100")
    } as PlantApi

    /** Loads from [key] (as a refresh after scrolling would), then every page before and after it. */
    private fun allRows(source: PagingSource<Int, Plant>, key: Int): List<Long> = runBlocking {
        val first = source.load(LoadParams.Refresh(key, 90, false)) as LoadResult.Page
        val ids = first.data.map { it.id }.toMutableList()
        var prevKey = first.prevKey
        while (prevKey != null) {
            val page = source.load(LoadParams.Prepend(prevKey, 30, false)) as LoadResult.Page
            ids.addAll(0, page.data.map { it.id })
            prevKey = page.prevKey
        }
        var nextKey = first.nextKey
        while (nextKey != null) {
            val page = source.load(LoadParams.Append(nextKey, 30, false)) as LoadResult.Page
            ids.addAll(page.data.map { it.id })
            nextKey = page.nextKey
        }
        ids
    }

    @Test
    fun pagesBeforeAndAfterAnOffsetHaveNoRepeatedOrSkippedRows() {
        val all = (0L until 100L).toList()
        assertEquals(all, allRows(FilterPlantsPagingSource(api, "{}"), 60))
        assertEquals(all, allRows(SearchPlantsPagingSource(api, categoryId = 1), 60))
        assertEquals(all, allRows(FilterPlantsPagingSource(api, "{}"), 0))
    }
}
