/*
 * Pages a book's chapters into LiveData. Each time the pager starts a new generation, it builds a
 * ChapterSource from bookId, the current forceRefresh flag and the shared lastPage holder, and
 * stores that source in chapterSource.
 */
package com.cyvato.kbreader.ui.book.chapter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.cyvato.kbreader.network.source.ChapterSource

class ChapterViewModel(bookId: Int) : ViewModel() {
    lateinit var chapterSource: ChapterSource
    @JvmField
    val forceRefresh = MutableLiveData(false)
    val lastPage = ChapterSource.LastPage(-1)
    @JvmField
    val pagingData = Pager(
        PagingConfig(
            pageSize = 100,
            initialLoadSize = 100,
            prefetchDistance = 50
        )
    ) {
        // forceRefresh is read only here, so changing it affects loading only after the next
        // invalidation.
        chapterSource = ChapterSource(
            bookId = bookId,
            isForward = forceRefresh.value ?: false,
            lastPage = lastPage
        )
        chapterSource
    }.flow.cachedIn(viewModelScope).asLiveData(viewModelScope.coroutineContext)
}
