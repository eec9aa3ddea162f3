/*
 * Builds the coroutine block that loads one page of search results into the view model's related
 * adapter, and a class that wraps that block as a callable. The block refreshes txt-site state and
 * requests 20 results for the keyword and page. It then prepares each item before switching to
 * Main to touch the adapter. Page 1 rebuilds a header of chips before applying data, while later
 * pages only apply data. A Failure response, or any exception thrown while processing a Success,
 * marks load-more as failed.
 */
package e4

import android.view.LayoutInflater
import android.view.View
import com.cyvato.kbreader.ReaderApp
import com.cyvato.kbreader.databinding.HeaderTxtSiteTipBinding
import com.cyvato.kbreader.ui.book.search.SearchViewModel
import anim.keyframe.ListUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.adapter.NetworkResponse
import api.ApiProvider

fun SearchViewModel.searchResultCoroutine(keyword: String, page: Int): suspend CoroutineScope.() -> Unit = {
    refreshTxtSiteEnable()
    val result = ApiProvider.service.searchResults(keyword, page, 20)
    when (result) {
        is NetworkResponse.Success -> {
            try {
                val pagingData = result.data
                // Each item is prepared in place before the adapter receives the list.
                pagingData.list.forEach {
                    it.resolveCoverUrl()
                    it.appendScoreUnit()
                    it.updateTag()
                }
                // All adapter and view changes happen on Main.
                withContext(Dispatchers.Main) {
                    with(relatedAdapter) {
                        // For example, page 1 builds a new header and sets viewStyle to 2, while
                        // page 3 keeps the header and sets viewStyle to 4.
                        if (page == 1) {
                            // Headers are cleared first so that a repeated first-page search does
                            // not stack them.
                            removeAllHeaderView()
                            val headerView = HeaderTxtSiteTipBinding.inflate(LayoutInflater.from(context)).apply {
                                // 每个txt站点一个Chip，最后追加一个直接搜索关键字的Chip
                                val chipContext = chipGroup.context
                                val inflater = LayoutInflater.from(chipContext)
                                val createChip = HotWordChipFactory(inflater, chipGroup)
                                // One code-0 ClickHandler serves every site chip. When clicked, it
                                // parses that chip's tag as the URL and logs keyword as the search
                                // word.
                                val siteClickHandler = ClickHandler(0, chipContext, keyword)
                                val searchClickHandler = clicklisteners.ClickHandler(1, chipContext, keyword)
                                chipGroup.removeAllViews()
                                for (site in ReaderApp.txtSites) {
                                    chipGroup.addView(createChip.invoke(site.name, site.url, siteClickHandler) as View)
                                }
                                // This last chip receives keyword where the site chips receive a
                                // URL.
                                chipGroup.addView(createChip.invoke("去搜索", keyword, searchClickHandler) as View)
                            }.root
                            addHeaderView(headerView)
                            ListUtils.applyPagingData(this, pagingData, true, null)
                            // The counter holds the page that load-more asks for next.
                            viewStyle = page + 1
                        } else {
                            ListUtils.applyPagingData(this, pagingData, true, null)
                            viewStyle = page + 1
                        }
                    }
                }

            } catch (throwable: Exception) {
                // An exception while preparing items or updating the adapter ends the page the
                // same way a Failure response does.
                withContext(Dispatchers.Main) {
                    relatedAdapter.loadMoreModule.loadMoreFail()
                }
            }

        }
        is NetworkResponse.Failure -> {
            withContext(Dispatchers.Main) {
                relatedAdapter.loadMoreModule.loadMoreFail()
            }
        }
    }
}

/** The search block above for one keyword and page, as the view model launches it. */
class SearchResultCoroutine(private val viewModel: SearchViewModel, private val keyword: String, private val page: Int) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The block is built fresh for the stored keyword and page, then run in the given scope.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.searchResultCoroutine(keyword, page).invoke(scope)
}
