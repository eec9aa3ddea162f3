/*
 * Logs out in order: the service's logout call, then LoginManager.logout to clear local login
 * state, then an analytics event sent on the main thread.
 */
package userinfo

import api.ApiProvider
import app.login.LoginManager
import com.cyvato.kbreader.ui.user.info.UserInfoActivity
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 文件:    LogoutTask
 *
 * 用途:    用户退出登录：通知服务端、清除本地登录状态并上报统计事件
 */
suspend fun UserInfoActivity.logoutUser() {
    ApiProvider.service.logout()
    LoginManager.logout()
    withContext(Dispatchers.Main) {
        MobclickAgent.onEventObject(this@logoutUser, "d_user_logout", null)
    }
}
