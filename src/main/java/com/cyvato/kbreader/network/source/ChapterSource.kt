/*
 * Loads one book's chapter list page by page from the API for Paging. In forward mode it starts at
 * the last known page, reverses each page and appends lower page numbers; otherwise it starts at
 * page 1 and appends higher ones.
 */
package com.cyvato.kbreader.network.source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.ApiProvider
import app.db.entity.BookChapter
import app.network.adapter.NetworkResponse

class ChapterSource(
    private val bookId: Int,
    private val isForward: Boolean,
    private val lastPage: LastPage
) : PagingSource<Int, BookChapter>() {

    /**
     * Mutable page count, -1 until load stores one; getRefreshKey reads it.
     */
    data class LastPage(
        var value: Int = -1
    )
    override fun getRefreshKey(state: PagingState<Int, BookChapter>): Int? {
        /**
         * Before any page count is known, forward mode returns null, which load turns into page 1.
         */
        return if (isForward) lastPage.value.takeIf { it > 0 } else 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BookChapter> {
        return try {
            // A missing key, as on the first load, means page 1.
            val key = params.key ?: 1
            val loadSize = params.loadSize
            when (val response = ApiProvider.service.getChapterList(bookId, key, loadSize)) {
                is NetworkResponse.Success -> {
                    val lastPage = response.data.lastPage
                    val items = response.data.list
                    // Example: forward with key 5 of 5 gives nextKey null and prevKey 4, so Paging
                    // appends page 4 next.
                    val nextKey = when{
                        isForward -> if(key < lastPage) key + 1 else null
                        else -> if(key > 1) key - 1 else null
                    }
                    val prevKey = when {
                        isForward -> if (key > 1) key - 1 else null
                        else -> if (key < lastPage) key + 1 else null
                    }
                    this.lastPage.value = lastPage
                    items.forEach {
                        it.name = it.name.trim()
                    }
                    // The keys are handed over swapped on purpose, matching the reversed item order
                    LoadResult.Page(
                        data = if (isForward) items.reversed() else items,
                        prevKey = nextKey,
                        nextKey = prevKey
                    )
                }

                is NetworkResponse.Failure -> LoadResult.Error(response.error)
            }
        } catch (e: Exception) {
            // Thrown exceptions become a paging error instead of crashing the collector.
            return LoadResult.Error(e)
        }
    }

}
