/*
 * Downloads chapter text from the server into the local database and rebuilds the reader's page
 * buffers when a chapter arrives. The parse overrides first ask loadContent to fetch the current
 * chapter, the one before it and up to four after it, then hand off to the base parser.
 * loadContent tracks chapter ids in flight in a synchronized list and skips chapters already
 * stored. On the IO dispatcher it calls the content API and saves the result, then reparses the
 * matching buffer on the main thread. If the chapter being read fails, its header is marked as an
 * error and the view is redrawn.
 */
package app.read.page

import android.annotation.SuppressLint
import api.ApiProvider
import app.db.entity.BookChapter
import app.db.entity.BookShelf
import app.network.adapter.NetworkResponse
import app.read.time.ReadPageCallback
import com.cyvato.kbreader.db.ReaderDB
import com.cyvato.kbreader.ui.read.page.PageLoader
import com.cyvato.kbreader.ui.read.page.PageView
import readaloud.ReadAloudControl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.util.concurrent.Executors

class PageLoaderNet(
    pageView: PageView,
    collBook: BookShelf,
    pageCallback: ReadPageCallback,
    readAloudControl: ReadAloudControl
) :
    PageLoader(pageView, collBook, pageCallback, readAloudControl) {

    private val readerDb : ReaderDB = ReaderDB.getInstance()

    private val mLoadingChapters: MutableList<Int> = ArrayList()
    private val executor = Executors.newFixedThreadPool(10)


    // 章节内容加载完成后，重新解析其所在的缓冲页
    private fun onPageSelected(position: Int) {
        // Only an index in the current, previous or next buffer is reparsed; any other index just
        // reaches the callback.
        if (position == chapterIndex) {
            super.parseCurChapter()
        }
        if (position == chapterIndex - 1 ) {
            super.parsePrevChapter()
        }
        if (position == chapterIndex + 1) {
            super.parseNextChapter()
        }
        loaderCallback.onRequestPage(position)
    }

    override fun parseCurChapter() {
        // 当前缓冲区
        loadContent(chapterIndex)
        // loadContent returns before the download ends, so this parse runs on what is stored now
        // and onPageSelected reparses once data arrives.
        super.parseCurChapter()
    }

    override fun parseNextChapter() {
        // 当前缓冲区
        val chapterCount = chapterIndex
        val chaptersSize = book.chapters?.size ?: 0
        // Prefetches up to four chapters after the current one, clipped to the list, e.g.
        // chapterIndex 7 with 10 chapters gives endIndex min(12, 10) = 10 and loads 8 and 9.
        val endIndex = (chapterCount + 5).coerceAtMost(chaptersSize)
        for (index in (chapterCount + 1) until endIndex) {
            loadContent(index)
        }
        super.parseNextChapter()
    }

    override fun parsePrevChapter() {
        // 当前缓冲区
        val chapterCount = chapterIndex
        val endIndex = chapterCount - 1
        // Chapter 0 has no predecessor, so nothing is fetched for it.
        if (chapterCount >= 1) {
            loadContent(endIndex)
        }
        super.parsePrevChapter()
    }


    // 记录正在加载的章节 id：加入、移除或查询
    @Synchronized
    private fun updateLoadingState(action: Int, chapter: Int): Boolean {
        // LOAD_BEFORE adds the id and LOAD_SUCCESS removes one occurrence of it, both returning
        // true; any other action returns whether the id is present.
        when (action) {
            LOAD_BEFORE -> mLoadingChapters.add(chapter)
            LOAD_SUCCESS -> mLoadingChapters.remove(chapter as Int?)
            else -> {
                val index = mLoadingChapters.indexOf(chapter)
                if (index == -1) {
                    return false
                }
            }
        }
        return true
    }


    @SuppressLint("DefaultLocale")
    @Synchronized
    private fun loadContent(index: Int) {
        // With 10 or more requests pending, this call is dropped and no later retry is queued
        // here.
        if (mLoadingChapters.size >= 10) {
            return
        }
        val bookChapters: List<BookChapter>? = loaderCallback.getChapters()
        // A missing, empty or too short chapter list makes the call a no-op.
        if (bookChapters == null || bookChapters.isEmpty() || index >= bookChapters.size) {
            return
        }
        // Proceeds only when this chapter id is not already recorded as loading.
        if (!updateLoadingState(IS_LOADING, bookChapters[index].id)) {
            val localCid = bookChapters[index].id
            launch(Dispatchers.IO) {
                // Checks again on the IO thread: a chapter already in the database is not
                // downloaded, and a chapter list that became null ends the job.
                if (!noChapterData(loaderCallback.getChapters()?.get(index) ?: return@launch)) {
                    return@launch
                }
                updateLoadingState(LOAD_BEFORE, localCid)
                when(val response = ApiProvider.service.getBookContent(book.id, localCid)) {
                    is NetworkResponse.Success -> {
                        try {
                            //网络内容转换成实体类
                            val bookContent = response.data
                            val readerDD = readerDb.getBookContentDao()
                            // If the insert throws, the catch below handles it the same way as a
                            // network failure.
                            readerDD.insertContent(bookContent)
                            //更新状态加载状态
                            updateLoadingState(LOAD_SUCCESS, localCid)
                            withContext(Dispatchers.Main) {
                                // Reparsing must run on the main thread because it touches the
                                // page buffers and the view.
                                onPageSelected(index)
                            }
                        }catch (e: Exception) {

                            // Each failure path also clears the id, so a later parse can request
                            // the chapter again.
                            updateLoadingState(LOAD_SUCCESS, localCid)
                            //处理当前章节加载失败错误显示信息
                            if (index == book.readChap){
                                // Only the chapter the reader is on shows an error; failed
                                // prefetches leave no trace.
                                withContext(Dispatchers.Main) {
                                        val errorMessage = e.message
                                        // A missing header is created for the current chapter so
                                        // the error has somewhere to be stored.
                                        if (curHolder.header == null) {
                                            curHolder.header = Chapter(chapterIndex)
                                        }
                                        // A header already at LOAD_SUCCESS is left alone, so a
                                        // late failure does not replace text that is shown.
                                        if (curHolder.header != null && curHolder.header!!.state != Chapter.LOAD_SUCCESS) {
                                            curHolder.header!!.state = Chapter.LOAD_ERROR
                                            curHolder.header!!.message = errorMessage
                                            // Paged modes rebuild the page, while scroll mode
                                            // jumps back to the first page; both then invalidate.
                                            if (pageMode != READ_CONFIG_MODE_SCROLL) {
                                                refreshPageView()
                                            } else {
                                                view.scrollToPage(0)
                                            }
                                            view.invalidate()
                                        }
                                }
                            }
                        }
                    }
                    is NetworkResponse.Failure -> {
                        // Shows the same error as the catch above, but with the network error's
                        // message.
                        val error = response.error
                        //更新状态加载状态
                        updateLoadingState(LOAD_SUCCESS, localCid)
                        //处理当前章节加载失败错误显示信息
                        if (index == book.readChap){
                            withContext(Dispatchers.Main) {
                                val errorMessage = error.message
                                if (curHolder.header == null) {
                                    curHolder.header = Chapter(chapterIndex)
                                }
                                if (curHolder.header != null && curHolder.header!!.state != Chapter.LOAD_SUCCESS) {
                                    curHolder.header!!.state = Chapter.LOAD_ERROR
                                    curHolder.header!!.message = errorMessage
                                    if (pageMode != READ_CONFIG_MODE_SCROLL) {
                                        refreshPageView()
                                    } else {
                                        view.scrollToPage(0)
                                    }
                                    view.invalidate()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancels coroutines launched from this loader so pending downloads stop, then runs the base
     * close and shuts the pool down.
     */
    override fun close2() {
        cancel()
        super.close2()
        executor.shutdown()
    }

    override fun onPrepare() {
        // Marks the loader opened and jumps to the chapter and page saved on the book.
        opened = true
        //初始化书籍
        jumpToPosition(book.readChap, book.readPage)
    }

    override fun getChapterContent(chapter: BookChapter): String {
        // runBlocking holds the caller's thread until the database read ends; a missing row or any
        // exception yields the fixed fallback text.
        return runBlocking {
            try {
                val readDd = readerDb.getBookContentDao()
                val contentEntity = readDd.getContent(chapter.bookId, chapter.id)
                contentEntity?.content ?: "未获取到章节内容"
            } catch (e : Exception) {
                "未获取到章节内容"
            }
        }
    }

    @SuppressLint("DefaultLocale")
    override fun noChapterData(chapter: BookChapter): Boolean {
       // True when no row is stored or the query throws, so an unreadable chapter counts as
       // missing and is downloaded.
       return runBlocking {
            try {
                val readDd = readerDb.getBookContentDao()
                val contentEntity = readDd.getContent(chapter.bookId, chapter.id)
                contentEntity == null
            } catch (e : Exception) {
                true
            }
        }
    }

    companion object {
        // updateLoadingState actions: record a chapter id as loading, clear it, or ask about it.
        const val LOAD_BEFORE = 1
        const val LOAD_SUCCESS = 2
        const val IS_LOADING = 3
        // The scroll page mode.
        const val READ_CONFIG_MODE_SCROLL = 4
    }
}
