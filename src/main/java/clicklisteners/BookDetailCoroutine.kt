/*
 * Fetches one book's comments and, when the response is a Success, hands the list and count to the
 * view model's comment adapter and counter on the main thread.
 */
package clicklisteners

import app.model2.ListData
import app.network.adapter.NetworkResponse
import api.ApiProvider
import com.cyvato.kbreader.data.BookComment
import com.cyvato.kbreader.ui.book.detail.BookDetailViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BookDetailCoroutine(private val bookId: Int, private val viewModel: BookDetailViewModel) {
    suspend fun run() {
        val resp = ApiProvider.service.getBookComments(bookId)
        try {
            if (resp is NetworkResponse.Success) {
                val data = resp.data as ListData<BookComment>
                // The adapter and count are tied to the UI, so both updates run on the main
                // dispatcher after the network call returns.
                withContext(Dispatchers.Main) {
                    viewModel.commentAdapter.setList(data.list)
                    viewModel.updateCommentCount(data.count)
                }
            } else if (resp is NetworkResponse.Failure) {
                val error = resp.error
                error.message // 加载失败
            }
        } catch (e: Exception) {
            e.message // 加载失败
        }
    }
}
