/*
 * Loads or creates the shelf entry for a book, sets up today's reading-time record, and sends a
 * one-time read report; any exception posts a failure to loadingState.
 */
package app.read.time

import api.ApiProvider
import app.db.entity.BookReadTime
import app.db.entity.BookShelf
import app.model2.Item
import com.cyvato.kbreader.ui.read.ReadViewModel
import java.text.SimpleDateFormat
import java.util.Locale

suspend fun ReadViewModel.initBookShelf(book: Item) {

    try {

        bookShelf = db.shelfDao().findById(book.id) ?: BookShelf(book.id, 0L, null, 0x30)
        bookShelf.bookInfo = book
        bookShelf.lastReadTime = System.currentTimeMillis()
        // Success is posted before the read-time lookup and the report, so an exception in those
        // steps posts a failure after it.
        loadingState.postValue(Result.success(true))

        var readTime = db.getBookReadTimeDao().findByBookId(bookShelf.id)
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val today: String = sdf.format(System.currentTimeMillis())
        // Time is kept per day: a record whose yyyy-MM-dd string differs from today's is replaced
        // by a zero-second record for today.
        if (readTime == null || readTime.date != today) {
            readTime = BookReadTime(bookShelf.id, 0, today)
        }
        curBookReadTime = readTime
        readSeconds = curBookReadTime.readTime

        // The read report is sent at most once while readReported stays set, and only for ids
        // above 0.
        if (!readReported) {
            if (book.id > 0) {
                ApiProvider.service.reportBasicData(book.id, "read", null)
                readReported = true
            }
        }

    } catch (e: Exception) {
        e.printStackTrace()
        loadingState.postValue(Result.failure(RuntimeException("书籍信息加载失败")))
    }
}
