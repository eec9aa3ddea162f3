/*
 * Submits book reviews or replies and loads pages of comments for the book identified by
 * selectedPosition. Both methods make their network call on an IO coroutine, then switch to the
 * main thread for every LiveData, adapter and toast update. A successful submit sets
 * commentSubmitted, posts the position and comment id on the "refresh_comment" bus channel and
 * shows a toast. It then resets commentAdapter.displayMode to 1 and reloads page 1 through
 * getBookComment. Loading fills the adapter, publishes the total count and reports page-1 results
 * through refreshing.
 */
package com.cyvato.kbreader.ui.book.comment

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ApiProvider
import app.bus.LiveDataBus
import app.image.AppUtils
import app.image.CountFormatter2
import app.model2.PagingData2
import app.network.adapter.NetworkResponse
import anim.keyframe.ListUtils
import com.cyvato.kbreader.ReaderApp
import com.cyvato.kbreader.data.BookComment
import com.cyvato.kbreader.widget.UnPeekLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BookCommentViewModel : BaseBookCommentViewModel() {

    /**
     * Starts false; getBookComment changes it only for page 1, setting true when the page is
     * applied and false when the request or its processing fails.
     */
    val refreshing = UnPeekLiveData<Boolean>(false)
    /**
     * Only ever set to true, after the server accepts a review or reply.
     */
    val commentSubmitted = MutableLiveData<Boolean>()
    /**
     * replyFlag 0 marks a top-level review and any other value a reply; the other arguments go to
     * the request unchanged, after a constant 1 and selectedPosition.
     */
    fun addBookComment(commentId: Int, pageNo: Int,  content: String, replyFlag: Int, parentCommentId: Int?) {
        viewModelScope.launch(Dispatchers.IO) {
                val addCommentResult = ApiProvider.service.addComment(1, selectedPosition, commentId, pageNo, content, replyFlag, parentCommentId)
                when (addCommentResult) {
                    is NetworkResponse.Success -> {
                        try {
                            launch(Dispatchers.Main) {
                                commentSubmitted.value = true
                                // 发送刷新评论的消息
                                LiveDataBus.with<Pair<Int, Int>>("refresh_comment")
                                    .value = Pair(
                                    selectedPosition,
                                    commentId
                                )
                                // For example, replyFlag 0 gives the review-submitted text and
                                // replyFlag 1 gives the reply-sent text.
                                val commentTip: String = if (replyFlag == 0) {
                                    "书评已提交"
                                } else {
                                    "回复已发送"
                                }
                                if (commentTip.isNotEmpty()) {
                                    // Cancelling the shared AppUtils.toast before replacing it
                                    // keeps one toast on screen at a time instead of queueing
                                    // them.
                                    AppUtils.toast?.cancel()
                                    AppUtils.toast = Toast.makeText(
                                        ReaderApp.getInstance(),
                                        commentTip,
                                        Toast.LENGTH_SHORT
                                    )
                                    AppUtils.toast?.show()
                                }
                            }
                            // getBookComment increments displayMode once its page is applied, so a
                            // successful reload after a submit leaves it at 2.
                            commentAdapter.displayMode = 1
                            getBookComment(1)
                        } catch (e: Exception) {
                            launch(Dispatchers.Main) {
                                if (!e.message.isNullOrEmpty()) {
                                    AppUtils.toast?.cancel()
                                    AppUtils.toast = Toast.makeText(
                                        ReaderApp.getInstance(),
                                        e.message,
                                        Toast.LENGTH_SHORT
                                    )
                                    AppUtils.toast?.show()
                                }
                            }
                        }
                    }
                    is NetworkResponse.Failure -> {
                        launch(Dispatchers.Main) {
                            // A failure with a null or empty message shows no toast.
                            if (!addCommentResult.error.message.isNullOrEmpty()) {
                                AppUtils.toast?.cancel()
                                AppUtils.toast = Toast.makeText(
                                    ReaderApp.getInstance(),
                                    addCommentResult.error.message,
                                    Toast.LENGTH_SHORT
                                )
                                AppUtils.toast?.show()
                            }
                        }
                    }
                }
        }
    }

    fun getBookComment(pageNo: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Requests pages of 20 comments.
            val bookCommentListResult = ApiProvider.service.getBookCommentList(selectedPosition, pageNo, 20)
            when (bookCommentListResult) {
                is NetworkResponse.Success -> {
                    try {
                        // Generic erasure means this cast checks only for PagingData2; list
                        // elements of another type throw in the loop below, and the catch then
                        // takes the load-failure path.
                        val pagingData = bookCommentListResult.data as PagingData2<BookComment>
                        for (bookComment in pagingData.list) {
                            // Avatars are rewritten through CountFormatter2.toApiUrl before the
                            // list reaches the adapter.
                            bookComment.avatar = CountFormatter2.toApiUrl(bookComment.avatar)
                        }
                        launch(Dispatchers.Main) {
                            // Receives the server's total comment count, not the size of this
                            // page.
                            positionLiveData.value = pagingData.total
                            ListUtils.applyPagingData(commentAdapter, pagingData, true, null)
                            commentAdapter.displayMode++
                            if (pageNo == 1) {
                                refreshing.setValue(true)
                            }
                        }
                    } catch (e: Exception) {
                        launch(Dispatchers.Main) {
                            // Both failure paths call loadMoreFail on the adapter, and page 1 also
                            // sets refreshing to false.
                            commentAdapter.loadMoreModule.loadMoreFail()
                            if (pageNo == 1) {
                                refreshing.setValue(false)
                            }
                        }
                    }
                }
                is NetworkResponse.Failure -> {
                    launch(Dispatchers.Main) {
                        commentAdapter.loadMoreModule.loadMoreFail()
                        if (pageNo == 1) {
                            refreshing.setValue(false)
                        }
                    }
                }
            }
        }
    }
}
