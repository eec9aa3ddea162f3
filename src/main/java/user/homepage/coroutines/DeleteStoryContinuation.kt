package user.homepage.coroutines

import api.ApiProvider
import app.network.adapter.NetworkResponse
import com.cyvato.kbreader.ui.user.homepage.UserHomepageViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Removes the story on the server first; the local list changes only when the response is a
 * Success, so a failed request leaves the list as it is.
 */
suspend fun deleteStory(
    storySubType: Int,
    isLocalStory: Boolean,
    viewModel: UserHomepageViewModel,
    storyId: Int
) {
    val response = ApiProvider.service.deleteStory(storySubType)
    if (response is NetworkResponse.Success) {
        try {
            if (isLocalStory) {
                // Returns early when i finds nothing for this id, so no removal or count update
                // happens.
                val item = viewModel.getArticleAdapter().i(storyId) ?: return
                // Drop the item from the list on the main thread and refresh the count
                withContext(Dispatchers.Main) {
                    viewModel.getArticleAdapter().u(storyId)
                    // The count is read after u runs, so it reflects the list without the deleted
                    // item.
                    viewModel.articleCount.value = viewModel.getArticleAdapter().b.size
                }
            } else {
                val item = viewModel.getEssayAdapter().i(storyId) ?: return
                withContext(Dispatchers.Main) {
                    viewModel.getEssayAdapter().u(storyId)
                    viewModel.essayCount.value = viewModel.getEssayAdapter().b.size
                }
            }
        } catch (_: Exception) {
        }
    }
}
