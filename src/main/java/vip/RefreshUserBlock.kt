package vip

import api.ApiProvider
import app.image.CountFormatter2
import app.image.PrefsStore
import app.login.LoginManager
import app.model2.UserInfo
import app.network.adapter.NetworkResponse
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Reads the user back from the server (after a payment or a binding) and keeps it, so the VIP state
 * and the account rows show what the server says.
 */
class RefreshUserBlock(completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = ApiProvider.service.getUserInfo()
        // A failed call leaves the saved user and the LiveData as they were.
        if (response is NetworkResponse.Success) {
            val userInfo = response.data
            // Made absolute before saving, so the stored copy and every observer get a full avatar
            // URL.
            userInfo.avatar = CountFormatter2.toApiUrl(userInfo.avatar)
            PrefsStore.putSerialized(UserInfo.Companion.serializer(), "user_info", userInfo)
            // postValue, not setValue, because this coroutine may run off the main thread.
            LoginManager.userInfo.postValue(userInfo)
        }
    }
}
