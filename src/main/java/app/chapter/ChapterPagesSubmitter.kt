/*
 * Feeds a new chapter page stream to the list's paging adapter, then scrolls the list back to its
 * top.
 */
package app.chapter

import androidx.paging.PagingData
import app.db.entity.BookChapter
import com.cyvato.kbreader.databinding.ActivityChapterBinding
import com.cyvato.kbreader.ui.book.chapter.ChapterActivity

suspend fun ChapterActivity.submitChapterPages(pagingData: PagingData<BookChapter>) {
    chapterPagingAdapter.submitData(lifecycle, pagingData)
    (binding as ActivityChapterBinding).chapterList.scrollToPosition(0)
}
