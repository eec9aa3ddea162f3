/*
 * Starts three loads at once (hot searches and recommended books from the API, saved history from
 * preferences), waits for all three, then on the main thread publishes them to the view model and
 * prepares each book before listing.
 */
package e4

import api.ApiProvider
import app.image.PrefsStore
import com.cyvato.kbreader.ui.book.search.SearchViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

//同时初始化搜索热词和搜索推荐书籍
suspend fun CoroutineScope.initSearchHotWordsAndBooks(viewModel: SearchViewModel) {
    //同时获取搜索热词、本地搜索历史和大家都在搜
    val hotWordsDeferred = async { ApiProvider.service.getHotSearch() }
    val historyDeferred =
        async { PrefsStore.prefs.getString("search_history", null)?.let { it.split("\u266a\u266b\u266c") } }
    val recommendDeferred = async {
        ApiProvider.service.searchBooks()
    }
    val hotWords = hotWordsDeferred.await()
    val history = historyDeferred.await()
    val recommendWords = recommendDeferred.await()
    withContext(Dispatchers.Main) {
        viewModel.searchResult.value = hotWords
        viewModel.searchHistory.value = history
        recommendWords.data?.forEachIndexed { index, book ->
            book.resolveCoverUrl()
            book.appendScoreUnit()
            book.updateTag()
            // Ranks start at 1, so the book at index 0 gets ranking 1.
            book.ranking = index + 1
        }
        viewModel.resultAdapter.setList(recommendWords.data)
    }
}

/** The start-up load above as the block the view model launches. */
class InitSearchHotWordsCoroutine(private val viewModel: SearchViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.initSearchHotWordsAndBooks(viewModel)
}
