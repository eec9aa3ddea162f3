/*
 * Deletes a story on the server, and only on success removes it from the given adapter, or posts
 * its id on the delete_story bus channel when there is no adapter. Failures are ignored without
 * any message.
 */
package app.comment

import api.ApiProvider
import app.bus.LiveDataBus
import app.network.adapter.NetworkResponse
import com.cyvato.kbreader.data.Story
import com.cyvato.kbreader.ui.adapter.StoryAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteStoryTask(story: Story, adapter: StoryAdapter?) {
    when (ApiProvider.service.deleteStory(story.id)) {
        is NetworkResponse.Success -> {
            try {
                // LiveData.value may only be set on the main thread, so both branches switch
                // there.
                withContext(Dispatchers.Main) {
                    if (adapter == null) {
                        LiveDataBus.getLiveData<Int>("delete_story").value = story.id
                    } else {
                        // indexOf matches by equality; -1 means the story is not listed, and
                        // nothing is removed.
                        adapter.data.indexOf(story).takeIf { it != -1 }?.run { adapter.removeAt(this) }
                    }
                }
            } catch (e: Exception) { }
        }
        is NetworkResponse.Failure -> { }
    }
}
