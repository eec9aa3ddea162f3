/*
 * Posts a new book comment or reply through the API service and reports the result on the main
 * thread. The network call runs in whatever context calls invoke, and the passed scope is used
 * only to launch UI work. On success it sets the loading flag, posts a (selectedPosition, bookId)
 * pair on the "refresh_comment" bus channel and shows a hint. It then resets the reply adapter and
 * reloads reply page 1. On failure it shows the error's message instead.
 */
package app.comment.delete

import android.widget.Toast
import app.bus.LiveDataBus
import app.image.AppUtils
import app.network.adapter.NetworkResponse
import api.ApiProvider
import com.cyvato.kbreader.ReaderApp
import com.cyvato.kbreader.ui.book.comment.BookCommentDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddBookCommentAction(
    private val viewModel: BookCommentDetailViewModel,
    private val bookId: Int,
    private val chapterId: Int,
    private val content: String,
    private val type: Int,
    private val parentId: Int?
) {

    /**
     * The caller must supply a scope that outlives this call, because the toasts are launched into
     * it and may run after invoke returns.
     */
    suspend operator fun invoke(scope: CoroutineScope) {

        // The request always sends bookType 1 and takes bookId from the view model's
        // selectedPosition, while the constructor's bookId, chapterId, type and parentId fill
        // commentId, replyId, level and score.
        val response = ApiProvider.service.addComment(
            bookType = 1,
            bookId = viewModel.selectedPosition,
            commentId = bookId,
            replyId = chapterId,
            content = content,
            level = type,
            score = parentId
        )

        when (response) {

            is NetworkResponse.Success -> {
                try {
                    // LiveData values must be set on the main thread, so the flag, bus post and
                    // toast are launched on Main.
                    scope.launch(Dispatchers.Main) {
                            viewModel.loadingMore.value = true
                            LiveDataBus.getLiveData<Pair<Int, Int>>(
                                "refresh_comment"
                            ).value = Pair(viewModel.selectedPosition, bookId)
                            // A type of 0 picks the review-submitted hint, and any other type, for
                            // example 2, picks the reply-sent hint.
                            val hint = if (type == 0) {
                                "书评已提交"
                            } else {
                                "回复已发送"
                            }
                            if (hint.isNotEmpty()) {
                                // Cancelling the toast held in AppUtils.toast before storing the
                                // new one keeps quick successive messages from queueing up.
                                AppUtils.toast?.cancel()
                                val toast = Toast.makeText(
                                    ReaderApp.ReaderAppUtils.getInstance(),
                                    hint,
                                    Toast.LENGTH_SHORT
                                )
                                AppUtils.toast = toast
                                toast.show()
                            }
                        }
                    // Reload the replies from the first page
                    viewModel.commentAdapter.displayMode = 1
                    viewModel.getBookCommentReply(1)
                } catch (e: Exception) {
                    // A null or empty exception message shows no toast.
                    scope.launch(Dispatchers.Main) {
                            val text = e.message
                            if (!text.isNullOrEmpty()) {
                                AppUtils.toast?.cancel()
                                val toast = Toast.makeText(
                                    ReaderApp.ReaderAppUtils.getInstance(),
                                    text,
                                    Toast.LENGTH_SHORT
                                )
                                AppUtils.toast = toast
                                toast.show()
                            }
                        }
                }
            }

            is NetworkResponse.Failure -> {
                val error = response.error
                scope.launch(Dispatchers.Main) {
                        val text = error.message
                        if (!text.isNullOrEmpty()) {
                            AppUtils.toast?.cancel()
                            val toast = Toast.makeText(
                                ReaderApp.ReaderAppUtils.getInstance(),
                                text,
                                Toast.LENGTH_SHORT
                            )
                            AppUtils.toast = toast
                            toast.show()
                        }
                    }
            }
        }
    }
}
