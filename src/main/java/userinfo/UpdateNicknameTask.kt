/*
 * Sends a new nickname through updateUser with a null avatar part. On a Success response it sets a
 * preferences flag and shows a toast on the main thread; other responses do nothing.
 */
package userinfo

import android.widget.Toast
import api.ApiProvider
import app.image.AppUtils
import app.image.PrefsStore
import com.cyvato.kbreader.ReaderApp
import com.cyvato.kbreader.ui.user.info.UserInfoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.adapter.NetworkResponse

/**
 * 文件:   UpdateNicknameTask
 *
 * 用途:  更新用户昵称的异步网络任务，将昵称更新结果通过 UI 通知
 */
suspend fun UserInfoActivity.updateNickname(nickname: String) {
    val response = ApiProvider.service.updateUser(nickname, null)
    if (response is NetworkResponse.Success) {
        try {
            // The flag is set before the UI step, so it stays set even if the toast code throws;
            // such exceptions are caught silently.
            PrefsStore.put("is_user_nickname_update", true)
            withContext(Dispatchers.Main) {
                if ("昵称已提交，审核通过后生效".isNotEmpty()) {
                    AppUtils.toast?.cancel()
                    AppUtils.toast = Toast.makeText(
                        ReaderApp.getInstance(), "昵称已提交，审核通过后生效", Toast.LENGTH_SHORT
                    )
                    AppUtils.toast?.show()
                }
            }
        } catch (e: Exception) {
        }
    }
}
