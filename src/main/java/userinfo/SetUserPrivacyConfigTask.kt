/*
 * Sends the four hide flags of a UserPrivacyConfig to the server. Only on a Success response does
 * it store the config in PrefsStore, apply it to the activity on the main thread and show a short
 * toast; other responses change nothing.
 */
package userinfo

import android.widget.Toast
import api.ApiProvider
import app.image.AppUtils
import app.image.PrefsStore
import app.model2.UserPrivacyConfig
import app.network.adapter.NetworkResponse
import com.cyvato.kbreader.ReaderApp
import com.cyvato.kbreader.ui.user.info.UserInfoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 文件:    SetUserPrivacyConfigTask
 *
 * 用途:    设置隐私设置的异步网络任务，将设置结果通过 UI 通知
 */
suspend fun UserInfoActivity.setUserPrivacyConfig(privacyConfig: UserPrivacyConfig) {
    val response = ApiProvider.service.updateBuddySetting(
        privacyConfig.hideShelf,
        privacyConfig.hideComment,
        privacyConfig.hideArticle,
        privacyConfig.hideEssay
    )
    if (response is NetworkResponse.Success) {
        // Any exception from storing or from the UI step is caught and dropped, so the toast may
        // not appear.
        try {
            PrefsStore.putSerialized(UserPrivacyConfig.Companion.serializer(), "user_privacy_config", privacyConfig)
            // Switches to Main because applyPrivacyConfig and Toast both touch the UI.
            withContext(Dispatchers.Main) {
                applyPrivacyConfig(privacyConfig)
                if ("设置成功".isNotEmpty()) {
                    // Cancelling the shared toast first keeps an earlier message from lingering
                    // under this one.
                    AppUtils.toast?.cancel()
                    AppUtils.toast = Toast.makeText(
                        ReaderApp.getInstance(), "设置成功", Toast.LENGTH_SHORT
                    )
                    AppUtils.toast?.show()
                }
            }
        } catch (e: Exception) {
        }
    }
}
