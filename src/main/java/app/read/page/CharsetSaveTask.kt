/*
 * Holds one BookShelf and, when invoked with any CoroutineScope, writes it back through ReaderDB's
 * bookShelfDao as a one-item list update. The scope is not read.
 */
package app.read.page

import app.db.entity.BookShelf
import com.cyvato.kbreader.db.ReaderDB
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Stores the charset LocalTextPageLoader detected on the book's shelf row, so the next open skips
 * the detection. A book not on the shelf has no row, and nothing is written.
 */
class CharsetSaveTask(private val book: BookShelf, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ReaderDB.getInstance().bookShelfDao.update(listOf(book))
}
