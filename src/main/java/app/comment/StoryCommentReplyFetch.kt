/*
 * Fetches one page of comments for the detail view's story and pushes it into the comment adapter.
 * Avatar values are rewritten through CountFormatter2.format on the calling dispatcher. A
 * main-thread coroutine then publishes the total, applies the page and bumps displayMode. Page 1
 * also drives refreshState, true on success and false on failure. Any failure, thrown or returned,
 * marks load-more as failed.
 */
package app.comment

import api.ApiProvider
import app.image.CountFormatter2
import app.model2.PagingData2
import app.network.adapter.NetworkResponse
import com.cyvato.kbreader.data.BookComment
import com.cyvato.kbreader.ui.story.StoryDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import anim.keyframe.ListUtils

suspend fun CoroutineScope.loadStoryComments(model: StoryDetailViewModel, page: Int) {
    // The page size is fixed at 20 items.
    val response = ApiProvider.service.getStoryComments(model.story.id, page, 20)
    if (response is NetworkResponse.Success) {
        try {
            val paging: PagingData2<BookComment> = response.data
            for (item in paging.list) {
                item.avatar = CountFormatter2.format(item.avatar)
            }

            // The launch uses the receiver scope, so these updates run as children of the caller's
            // scope and are not awaited here.
            launch(Dispatchers.Main) {
                model.positionLiveData.value = paging.total
                ListUtils.applyPagingData(model.commentAdapter, paging, true, null)
                model.commentAdapter.displayMode++
                if (page == 1) {
                    model.refreshState.value = true
                }
            }
        } catch (ex: Exception) {
            launch(Dispatchers.Main) {
                model.commentAdapter.loadMoreModule.loadMoreFail()
                if (page == 1) {
                    model.refreshState.value = false
                }
            }
        }
    } else if (response is NetworkResponse.Failure) {
        launch(Dispatchers.Main) {
            model.commentAdapter.loadMoreModule.loadMoreFail()
            if (page == 1) {
                model.refreshState.value = false
            }
        }
    }
}
