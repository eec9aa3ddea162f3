/*
 * Deletes a comment through the API and, only after a success response, updates the view model on
 * the main thread and announces the deletion on the bus.
 */
package app.comment.delete

import api.ApiProvider
import app.bus.LiveDataBus
import com.cyvato.kbreader.data.BookComment
import com.cyvato.kbreader.ui.book.comment.BaseBookCommentViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.adapter.NetworkResponse

suspend fun deleteBookComment(commentId: Int, viewModel: BaseBookCommentViewModel, position: Int) {
    val response = ApiProvider.service.deleteComment(commentId)
    // A failure response leaves the list, the view model state and the bus untouched.
    when (response) {
        is NetworkResponse.Success -> {
            try {
                val comment: BookComment? = viewModel.commentAdapter.getItem(position)
                // Adapter and view model changes run on the main dispatcher.
                withContext(Dispatchers.Main) {
                    if (comment == null) {
                        // Not a row of the list (the comment a detail screen shows): that screen closes
                        viewModel.noticeState.value = true
                    } else {
                        viewModel.commentAdapter.removeAt(position)
                        // Posts the remaining row count, not a position: five rows become four.
                        viewModel.positionLiveData.value = viewModel.commentAdapter.data.size
                    }
                    // Sent in both branches, carrying the book id first and the comment id second.
                    LiveDataBus.with<Pair<Int, Int>>("refresh_comment").value = Pair(viewModel.bookId, commentId)
                }
            } catch (e: Exception) {
                // Failures after a successful delete are ignored
            }
        }
        is NetworkResponse.Failure -> {
        }
    }
}
