/*
 * Loads one page of reply messages and formats each avatar with CountFormatter2.format. It then
 * switches to the main thread to apply the page to replyAdapter and move its page counter on. On a
 * failed response or an exception it calls loadMoreFail, and for page 1 it also posts the outcome
 * to replyRefreshState.
 */
package ui.message.task

import api.ApiProvider
import app.image.CountFormatter2
import app.network.adapter.NetworkResponse
import com.cyvato.kbreader.ui.user.message.UserMessageViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import anim.keyframe.ListUtils

// 拉取回复消息，处理头像后回到主线程刷新列表；失败时结束加载更多
suspend fun CoroutineScope.fetchCommentReply(page: Int, model: UserMessageViewModel) {
    when (val resp = ApiProvider.service.getReplyMessages(page, 20)) {
        is NetworkResponse.Success -> try {
            val list = resp.data
            for (item in list.list) {
                // The list is changed before the main-thread block is launched, so replyAdapter
                // sees only formatted avatars.
                item.avatar = CountFormatter2.format(item.avatar)
            }
            launch(Dispatchers.Main) {
                ListUtils.applyPagingData(model.replyAdapter, list, true, null)
                // The page counter advances only after a successful load, so a failed page is
                // retried with the same number.
                // A refresh of page 1 starts it over.
                model.replyAdapter.messageMode = page + 1
                // For example, a successful page 1 sets messageMode to 2 and posts true, while
                // later pages leave replyRefreshState untouched.
                if (page == 1) model.replyRefreshState.setValue(true)
            }
        } catch (e: Exception) {
            launch(Dispatchers.Main) {
                model.replyAdapter.loadMoreModule.loadMoreFail()
                if (page == 1) model.replyRefreshState.setValue(false)
            }
        }
        is NetworkResponse.Failure -> launch(Dispatchers.Main) {
            model.replyAdapter.loadMoreModule.loadMoreFail()
            if (page == 1) model.replyRefreshState.setValue(false)
        }
    }
}
