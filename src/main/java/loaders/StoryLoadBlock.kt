package loaders

import api.ApiProvider
import app.network.adapter.NetworkResponse
import com.cyvato.kbreader.ui.main.story.StoryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the questions the write dialog offers into the view model's question adapter; a failed
 * request leaves the list as it was.
 */
suspend fun loadStoryQuestions(viewModel: StoryViewModel) {
    // The request runs on the caller's dispatcher.
    val response = ApiProvider.service.getStoryQuestions()
    if (response is NetworkResponse.Success) {
        // setList changes the adapter, so it must run on the main thread.
        withContext(Dispatchers.Main) {
            viewModel.questionAdapter.setList(response.data)
        }
    }
}
