/*
 * Loads a user's homepage info by viewModel.userId, rewrites the avatar through
 * CountFormatter2.toApiUrl, sets the view-model title to the nickname, then posts the response.
 */
package user.homepage.coroutines

import api.ApiProvider
import app.image.CountFormatter2
import app.network.adapter.NetworkResponse
import com.cyvato.kbreader.data.UserHomepageInfo
import com.cyvato.kbreader.ui.user.homepage.UserHomepageViewModel

suspend fun getUserHomepageInfo(viewModel: UserHomepageViewModel) {
    val response: NetworkResponse<UserHomepageInfo> =
        ApiProvider.service.getBuddyInfo(viewModel.userId)
    response.getData()?.run {
        avatar = CountFormatter2.toApiUrl(avatar)
        viewModel.title = nickname
    }
    // Posted for any response type, so observers also receive failures.
    viewModel.homepageInfo.postValue(response)
}
