package com.cyvato.kbreader.ui.book.detail

import clicklisteners.BookDetailFetchTask
import kotlinx.coroutines.coroutineScope

/** Loads the book's detail, score and first reviews into the view model (BookDetailFetchTask). */
suspend fun BookDetailViewModel.loadBookDetail(id: Int, fromSearch: Boolean) = coroutineScope {
    with(BookDetailFetchTask(this@loadBookDetail, id, fromSearch)) { run() }
}
