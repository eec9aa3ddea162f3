/*
 * Toggles a story's like on the server, and after success updates its count and flag. It then
 * refreshes the adapter row at position, or posts the id and new state on the
 * praise_or_cancel_story channel.
 */
package app.comment

import api.ApiProvider
import app.bus.LiveDataBus
import app.network.adapter.NetworkResponse
import com.cyvato.kbreader.data.Story
import com.cyvato.kbreader.ui.adapter.StoryAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun praiseStoryTask(story: Story, adapter: StoryAdapter?, position: Int) {
    // Any non-zero isLiked counts as liked and sends 0. Example: isLiked 0 and likeCount 5 give
    // action 1, then likeCount becomes 6 and isLiked becomes 1.
    val action = if (story.isLiked == 0) 1 else 0
    when (ApiProvider.service.likeStory(story.id, action)) {
        is NetworkResponse.Success -> {
            try {
                // The story is changed only after the server accepts, so a failed request leaves
                // it untouched.
                if (action != 0) {
                    story.likeCount++
                    story.isLiked = 1
                } else {
                    story.likeCount--
                    story.isLiked = 0
                }
                withContext(Dispatchers.Main) {
                    if (adapter == null) {
                        LiveDataBus.getLiveData<Pair<Int, Boolean>>("praise_or_cancel_story").value = Pair(story.id, action != 0)
                    } else {
                        adapter.setData(position, story)
                    }
                }
            } catch (e: Exception) { }
        }
        is NetworkResponse.Failure -> { }
    }
}
