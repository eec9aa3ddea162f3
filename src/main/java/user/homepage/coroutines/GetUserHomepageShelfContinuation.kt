/*
 * Loads a user's shelf by viewModel.userId, passes each book cover through
 * CountFormatter2.toApiUrl, and posts the response to essayListResult.
 */
package user.homepage.coroutines

import api.ApiProvider
import app.db.entity.BookInfo
import app.image.CountFormatter2
import app.model2.ListData
import app.network.adapter.NetworkResponse
import com.cyvato.kbreader.ui.user.homepage.UserHomepageViewModel

suspend fun getUserHomepageShelf(viewModel: UserHomepageViewModel) {
    val response: NetworkResponse<ListData<BookInfo>> =
        ApiProvider.service.getBuddyShelf(viewModel.userId)
    response.getData()?.run {
        // A null list or missing data skips the rewrite, but the response is still posted.
        list?.forEach { item ->
            item.cover = CountFormatter2.toApiUrl(item.cover)
        }
    }
    viewModel.essayListResult.postValue(response)
}
