/*
 * Fetches the buddy settings and, on Success, casts the data to UserPrivacyConfig, then on the
 * main thread stores it in privacyConfig and applies it.
 */
package userinfo

import app.model2.UserPrivacyConfig
import app.network.adapter.NetworkResponse
import com.cyvato.kbreader.ui.user.info.UserInfoActivity
import api.ApiProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 文件:    UserPrivacyConfigFetcher
 *
 * 用途:    拉取用户隐私设置，并在主线程应用到界面
 */
suspend fun UserInfoActivity.fetchUserPrivacyConfig() {
    val response = ApiProvider.service.getBuddySetting()
    if (response is NetworkResponse.Success) {
        try {
            val payload = response.data
            // A payload of another type throws here; the catch below swallows it, so the UI is
            // left unchanged.
            val pc = payload as UserPrivacyConfig
            withContext(Dispatchers.Main) {
                privacyConfig = pc
                applyPrivacyConfig(pc)
            }
        } catch (e: Exception) {
        }
    }
}
