/*
 * Deletes a story through the API and, only on a success response, removes its row from one of two
 * view-model adapters on the main thread and lowers the matching count by one.
 */
package user.homepage.coroutines

import api.ApiProvider
import app.network.adapter.NetworkResponse
import com.cyvato.kbreader.ui.user.homepage.UserHomepageViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteStory(
    storySubType: Int,
    isLocalStory: Boolean,
    viewModel: UserHomepageViewModel,
    storyId: Int
) {
    val response = ApiProvider.service.deleteStory(storySubType)
    if (response is NetworkResponse.Success) {
        try {
            // isLocalStory picks the article adapter and articleCount; otherwise the essay adapter
            // and essayCount change.
            if (isLocalStory) {
                // With no item for storyId the function returns, leaving the list and count
                // unchanged.
                val item = viewModel.userArticleAdapter.getItemOrNull(storyId) ?: return
                // Drop the item from the list on the main thread and refresh the count
                withContext(Dispatchers.Main) {
                    viewModel.userArticleAdapter.removeAt(storyId)
                    // The shown total drops by the one deleted story.
                    viewModel.articleCount.value = viewModel.articleCount.value?.minus(1)
                }
            } else {
                val item = viewModel.userEssayAdapter.getItemOrNull(storyId) ?: return
                withContext(Dispatchers.Main) {
                    viewModel.userEssayAdapter.removeAt(storyId)
                    // A null essayCount stays null, since the safe call skips minus.
                    viewModel.essayCount.value = viewModel.essayCount.value?.minus(1)
                }
            }
        } catch (_: Exception) {
        }
    }
}
