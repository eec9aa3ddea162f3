package user.homepage.coroutines

import api.ApiProvider
import app.network.adapter.NetworkResponse
import com.cyvato.kbreader.ui.user.homepage.UserHomepageViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Local list and count change only after the server reports Success; any exception during the
 * update is swallowed.
 */
suspend fun deleteUserComment(
    kind: Int,
    viewModel: UserHomepageViewModel,
    commentId: Int
) {
    val response = ApiProvider.service.deleteComment(kind)
    if (response is NetworkResponse.Success) {
        try {
            // Returns early when getItemOrNull finds nothing for this id.
            val item = viewModel.userCommentAdapter.getItemOrNull(commentId) ?: return
            // Drop the item from the list on the main thread and refresh the count
            withContext(Dispatchers.Main) {
                viewModel.userCommentAdapter.removeAt(commentId)
                // The shown total drops by the one deleted comment.
                viewModel.commentCount.value = viewModel.commentCount.value?.minus(1)
            }
        } catch (_: Exception) {
        }
    }
}
