/*
 * Loads pages of replies to one comment, chosen by commentId, into the inherited commentAdapter.
 * getBookCommentReply fetches on the IO dispatcher and rewrites avatar URLs there. It then
 * switches to the main thread to publish the total, append the page and report first-page results
 * through refreshing.
 */
package com.cyvato.kbreader.ui.book.comment

import androidx.lifecycle.viewModelScope
import api.ApiProvider
import app.image.CountFormatter2
import app.network.adapter.NetworkResponse
import anim.keyframe.ListUtils
import com.cyvato.kbreader.widget.UnPeekLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BookCommentDetailViewModel : BaseBookCommentViewModel() {
    @JvmField
    var hasMore = false
    /**
     * Must be set before getBookCommentReply, because each request reads it.
     */
    @JvmField
    var commentId = 0
    @JvmField
    var praiseCount = 0
    @JvmField
    var isPraised = false
    @JvmField
    val refreshing = UnPeekLiveData<Boolean>(false)
    @JvmField
    val loadingMore = UnPeekLiveData<Boolean>(false)

    /**
     * Page 1 counts as a refresh, so only that page updates refreshing. Replies are requested 20
     * at a time.
     */
    fun getBookCommentReply(page: Int) {
        viewModelScope.launch(Dispatchers.IO) {

            when (val response = ApiProvider.service.getCommentReplies(
                1,
                commentId,
                page,
                20
            )) {
                is NetworkResponse.Success -> {
                    try { // 尝试进行数据解析
                        val data = response.data
                        for (bookComment in data.list) {
                            bookComment.avatar =
                                CountFormatter2.formatUrl(bookComment.avatar) // 格式化头像地址
                        }
                        // Adapter and LiveData updates run in a main-thread child coroutine of the
                        // IO one.
                        launch(Dispatchers.Main) {
                            positionLiveData.setValue(data.total)
                            ListUtils.applyPagingData(commentAdapter, data, true, null) // 将解析后的数据添加到适配器

                            // Counts successful loads; after page 1 succeeds, displayMode grows by
                            // 1.
                            commentAdapter.displayMode++
                            if (page == 1) refreshing.setValue(true)
                        }
                    } catch (e: Exception) {
                        // An exception while processing a successful response is reported the same
                        // way as a network failure.
                        launch(Dispatchers.Main) {
                            commentAdapter.loadMoreModule.loadMoreFail()
                            if (page == 1) refreshing.setValue(false)
                        }
                    }
                }
                is NetworkResponse.Failure -> {
                    launch(Dispatchers.Main) {
                        commentAdapter.loadMoreModule.loadMoreFail()
                        if (page == 1) refreshing.setValue(false)
                    }
                }
            }

        }
    }
}
