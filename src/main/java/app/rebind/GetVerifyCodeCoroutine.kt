/*
 * Asks the server to send a login code to a phone number and tells the user the outcome with a
 * short toast. The outcome reaches the user only through a toast; nothing is returned to the
 * caller. Toasts are built on the main dispatcher and kept in AppUtils.toast.
 */
package app.rebind

import android.widget.Toast
import api.ApiProvider
import app.image.AppUtils
import app.network.adapter.NetworkResponse
import com.cyvato.kbreader.ReaderApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取验证码协程任务。
 *
 * 1. 发送验证码请求。
 * 2. 成功则尝试切主线程提示，失败则回退提示。
 * 3. 抛异常时回退到主线程显示失败提示。
 */
suspend fun getVerifyCode(phone: String) {
    val requestResult = ApiProvider.service.sendLoginCode(phone)
    if (requestResult is NetworkResponse.Success) {
        try {
            withContext(Dispatchers.Main) { showVerifyCodeSentToast() }
        } catch (ex: Exception) {
            withContext(Dispatchers.Main) { showVerifyCodeFailedToast() }
        }
    } else if (requestResult is NetworkResponse.Failure) {
        withContext(Dispatchers.Main) { showVerifyCodeFailedToast() }
    }
}

// 主线程提示验证码已发送。
private fun showVerifyCodeSentToast() {
    val message = "验证码已发送"
    if (message.isNotEmpty()) {
        // Cancelling the shared toast first stops rapid repeat requests from stacking messages;
        // the new one is stored so the next prompt can cancel it.
        AppUtils.toast?.cancel()
        AppUtils.toast = Toast.makeText(ReaderApp.instance, message, Toast.LENGTH_SHORT)
        AppUtils.toast?.show()
    }
}

// 主线程提示获取验证码失败。
private fun showVerifyCodeFailedToast() {
    val message = "获取验证码失败"
    if (message.isNotEmpty()) {
        AppUtils.toast?.cancel()
        AppUtils.toast = Toast.makeText(ReaderApp.instance, message, Toast.LENGTH_SHORT)
        AppUtils.toast?.show()
    }
}
