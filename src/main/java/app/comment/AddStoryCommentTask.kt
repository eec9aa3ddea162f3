/*
 * Submits a comment on the story held by a StoryDetailViewModel and reports the result with a
 * toast. On success, the toast is launched on the main dispatcher while the story is marked as
 * commented and its detail is reloaded. On failure, the error message is shown if it has any text.
 */
package app.comment

import android.widget.Toast
import api.ApiProvider
import app.image.AppUtils
import app.network.adapter.NetworkResponse
import com.cyvato.kbreader.ReaderApp
import com.cyvato.kbreader.ui.story.StoryDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun CoroutineScope.addStoryComment(viewModel: StoryDetailViewModel, content: String) {
    val id = viewModel.story.id
    // Only the story id and the content change between calls; the other arguments are fixed.
    when (val response = ApiProvider.service.addComment(3, id, 0, 0, content, 0, null)) {
        is NetworkResponse.Success -> {
            try {
                // launch returns at once, so the flag and reload below run without waiting for
                // this block.
                launch(Dispatchers.Main) {
                    viewModel.loadingState.value = true
                    val message = "评论已提交"
                    if (message.isNotEmpty()) {
                        // AppUtils.toast is shared by these tasks; cancelling it first stops a new
                        // message from queueing behind an older one.
                        AppUtils.toast?.cancel()
                        AppUtils.toast = Toast.makeText(ReaderApp.ReaderAppUtils.getInstance(), message, Toast.LENGTH_SHORT)
                        AppUtils.toast?.show()
                    }
                }
                viewModel.story.isCommented = 1
                viewModel.loadDetail()
            } catch (e: Exception) {
                launch(Dispatchers.Main) {
                    val message = e.message
                    if (!message.isNullOrEmpty()) {
                        AppUtils.toast?.cancel()
                        AppUtils.toast = Toast.makeText(ReaderApp.ReaderAppUtils.getInstance(), message, Toast.LENGTH_SHORT)
                        AppUtils.toast?.show()
                    }
                }
            }
        }
        is NetworkResponse.Failure -> {
            val error = response.error
            launch(Dispatchers.Main) {
                val message = error.message
                if (!message.isNullOrEmpty()) {
                    AppUtils.toast?.cancel()
                    AppUtils.toast = Toast.makeText(ReaderApp.ReaderAppUtils.getInstance(), message, Toast.LENGTH_SHORT)
                    AppUtils.toast?.show()
                }
            }
        }
    }
}
