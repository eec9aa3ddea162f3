/*
 * Fetches the tag list for one category and posts it to the view model's bookTitles. On a failed
 * request or an exception, bookTitles keeps its previous value.
 */
package app.category

import api.ApiProvider
import app.network.adapter.NetworkResponse
import com.cyvato.kbreader.data.CategoryItem
import com.cyvato.kbreader.ui.book.category.CategoryDetailViewModel

/**
 * 分类标签获取
 */
class CategoryTagFetcher(
    private val item: CategoryItem,
    private val viewModel: CategoryDetailViewModel
) {
    suspend fun fetch() {
        val res = ApiProvider.service.getCategoryTags(item.id)
        when (res) {
            is NetworkResponse.Success -> {
                try {
                    val data = res.data
                    // postValue hands the update to the main thread, so fetch can run on any
                    // dispatcher.
                    viewModel.bookTitles.postValue(data)
                } catch (e: Exception) {
                    // 忽略所有异常
                }
            }

            is NetworkResponse.Failure -> {
                // 失败时不做处理
            }
        }
    }
}
