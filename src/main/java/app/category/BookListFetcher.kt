/*
 * Loads one page of books for the category detail screen and hands it to the shared book adapter.
 * When the view model has a module, the page comes from the VIP home endpoint; otherwise it comes
 * from the category detail endpoint, keyed by category, tab and tag. The paging cursors come from
 * the view model and the page number from the constructor. Each book is post-processed on the
 * calling coroutine, and then adapter work is launched on the main dispatcher. A network failure
 * and an exception while handling the result both end in the same load-more failure.
 */
package app.category

import api.ApiProvider
import app.model2.PagingData2
import app.network.adapter.NetworkResponse
import com.cyvato.kbreader.data.CompleteBookInfo
import com.cyvato.kbreader.ui.adapter.CommonBookAdapter
import com.cyvato.kbreader.ui.book.category.CategoryDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import anim.keyframe.ListUtils

/**
 * 书籍列表分页获取
 */
class BookListFetcher(
    private val viewModel: CategoryDetailViewModel,
    private val page: Int,
    private val adapter: CommonBookAdapter
) {
    /** The form the view model's Java calls (the coroutine's continuation slot goes unused). */
    constructor(viewModel: CategoryDetailViewModel, page: Int, adapter: CommonBookAdapter, completion: Continuation<*>?) :
        this(viewModel, page, adapter)

    /**
     * Because fetch extends CoroutineScope, its launch calls use the caller's scope. The adapter
     * updates are launched rather than awaited, so fetch can return before the list changes.
     */
    suspend fun CoroutineScope.fetch() {
        val module = viewModel.module
        // A non-null module overrides category, tag and tabId entirely; only the paging values and
        // page go with it.
        val res = if (module != null) {
            ApiProvider.service.getVipHome(
                module,
                viewModel.pageNumber,
                viewModel.itemOffset,
                viewModel.pageSize,
                page,
                20
            )
        } else {
            // The category's pId is sent when present; a null category or a null pId falls back to
            // tabId.
            ApiProvider.service.getCategoryDetail(
                viewModel.category?.pId ?: viewModel.tabId,
                viewModel.category?.id,
                viewModel.tag,
                viewModel.pageNumber,
                viewModel.itemOffset,
                viewModel.pageSize,
                page,
                20
            )
        }
        when (res) {
            is NetworkResponse.Success -> {
                try {
                    // A payload that is not a PagingData2 throws here and goes to the catch below,
                    // so it shows as a failed load-more.
                    val data = res.data as PagingData2<CompleteBookInfo>
                    data.list.forEach {
                        it.resolveCoverUrl()
                        it.updateTag()
                        it.appendScoreUnit()
                    }
                    // Fetching page 3 leaves viewStyle at 4, the value set after the page is
                    // applied.
                    launch(Dispatchers.Main) {
                        ListUtils.applyPagingData(adapter, data, true, null)
                        // viewStyle holds the page that load-more asks for next.
                        adapter.viewStyle = page + 1
                    }
                } catch (e: Exception) {
                    // Exceptions thrown by the cast or by the per-book calls end here, so the
                    // adapter's load-more state still resolves.
                    launch(Dispatchers.Main) {
                        adapter.loadMoreModule.loadMoreFail()
                    }
                }
            }

            is NetworkResponse.Failure -> {
                launch(Dispatchers.Main) {
                    adapter.loadMoreModule.loadMoreFail()
                }
            }
        }
    }
}
