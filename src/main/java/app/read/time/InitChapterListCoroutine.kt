/*
 * Fills bookShelf.chapters and the reading position, then posts to menuVisible. Negative ids read
 * chapters locally. Other ids use the database: they fetch the full list from the server when it
 * is empty, or append server updates when hasNew is set. A network failure is thrown and ends as a
 * posted failure.
 */
package app.read.time

import api.ApiProvider
import com.cyvato.kbreader.ui.read.ReadViewModel
import com.cyvato.kbreader.ui.read.page.PageLoader
import app.read.page.LocalTextPageLoader as PageLoaderText
import app.network.adapter.NetworkResponse

suspend fun ReadViewModel.initChapterList(chapterId: Int, pageLoader: PageLoader?) {
    try {

        val book = bookShelf
        // Downloaded chapters are cached only when the book is already on the shelf.
        val inDb = db.shelfDao().existsById(book.id)

        if (book.id < 0) {

            // An empty table falls back to parsing, which needs pageLoader to be a
            // LocalTextPageLoader; otherwise the cast throws and a failure is posted.
            book.chapters = db.getBookChapterDao().getChaptersDesc(book.id).takeIf { it.isNotEmpty() } ?: (pageLoader as PageLoaderText).parseChapters()

        } else {

            val chapters = db.getBookChapterDao().getChapters(book.id)

            if (chapters.isEmpty()) {

                val response = ApiProvider.service.getChapters(book.id, true)
                if (response is NetworkResponse.Success) {
                    val result = response.data
                    if (inDb) db.getBookChapterDao().insertChapters(result)
                    book.chapters = result
                }
                else if (response is NetworkResponse.Failure) {
                    throw response.error
                }

            } else if (!book.hasNew) {

                book.chapters = chapters

            } else {

                val chunk = chapters.lastOrNull()
                // Updates start after the last cached chapter's id, or after 0 when there is none.
                val response = ApiProvider.service.getUpdateList(book.id, chunk?.id ?: 0)
                if (response is NetworkResponse.Success) {
                    val result = response.data
                    if (inDb) db.getBookChapterDao().insertChapters(result)
                    chapters.addAll(result)
                    book.chapters = chapters
                }
                else if (response is NetworkResponse.Failure) {
                    throw response.error
                }

            }

            if (chapterId > 0) {
                book.chapters?.let {
                    // readChap becomes the chapter's index, or -1 if the id is absent; e.g. id 57
                    // at index 3 sets readChap to 3 and resets readPage, unless readChap was
                    // already 3.
                    val readChap = it.indexOfFirst { e -> e.id == chapterId }
                    if (book.readChap != readChap) {
                        book.readChap = readChap
                        book.readPage = 0
                    }
                }
            }
        }

        book.chapters?.let {
            it.lastOrNull()?.let { chunk -> book.lastChapName = chunk.name }
        }

        menuVisible.postValue(Result.success(true))

    } catch (e: Exception) {
        e.printStackTrace()
        menuVisible.postValue(Result.failure(RuntimeException("章节列表加载失败")))
    }
}
