/*
 * Loads a book's detail page data into the view model. After flagging loading, it requests the
 * detail, passing 1 or 0 for forceRefresh, and a null detail is published as null. Otherwise the
 * cover info and recommended covers are normalised, and score and comments are fetched
 * concurrently in the receiving scope. All three are then published on the main thread as one
 * Triple.
 */
package clicklisteners

import api.ApiProvider
import app.image.CountFormatter2
import app.model2.BookDetail
import app.model2.ListData
import com.cyvato.kbreader.data.BookComment
import com.cyvato.kbreader.data.BookDetailScore
import com.cyvato.kbreader.ui.book.detail.BookDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class BookDetailFetchTask(
    private val viewModel: BookDetailViewModel,
    private val bookId: Int,
    private val forceRefresh: Boolean
) {
    suspend fun CoroutineScope.run() {
        viewModel.loading.postValue(true)
        // isLoading here carries the result of the local shelf lookup existsById, not a load
        // state.
        viewModel.isLoading.postValue(viewModel.readerDb.shelfDao().existsById(bookId))
        val resp = ApiProvider.service.getBookDetail(bookId, if (forceRefresh) 1 else 0)
        val bookDetail = resp.data
        if (bookDetail == null) {
            withContext(Dispatchers.Main) {
                viewModel.detailLiveData.value = null
                viewModel.loading.value = false
            }
        } else {
            val cover = bookDetail.bookInfo
            cover.resolveCover()
            cover.appendScoreUnit()
            cover.updateTag()
            // 处理简介前面的空格
            cover.intro?.let {
                val builder = StringBuilder()
                it.split('\n')
                    .forEach { line ->
                        if (line.isNotEmpty()) {
                            builder.append("　　").append(line.trim()).append("\n")
                        }
                    }
                cover.intro = builder.toString().removeSuffix("\n")
            }
            // 推荐追加全路径
            bookDetail.recommends?.forEach {
                it.cover = CountFormatter2.toApiUrl(it.cover)
            }
            // Both requests start before either await, so score and comments load in parallel.
            val defScore = async { ApiProvider.service.getBookScore(bookId) }
            val defComments = async { ApiProvider.service.getBookComments(bookId) }
            val score = defScore.await().data
            val comments = defComments.await().data
            // 追加头像全路径
            comments?.list?.forEach {
                it.avatar = CountFormatter2.toApiUrl(it.avatar)
            }
            withContext(Dispatchers.Main) {
                viewModel.detailLiveData.value = Triple(bookDetail, score, comments)
                viewModel.loading.value = false
                viewModel.commentAdapter.setList(comments?.list)
            }
        }
    }
}
