/*
 * Asks the API to send a login verification code to the given phone number and reports the outcome
 * only as a short toast on the main thread.
 */
package app.login.coroutine

import api.ApiProvider
import android.widget.Toast
import app.image.AppUtils
import app.network.adapter.NetworkResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetVerifyCodeCoroutine(private val phone: String)  {
    suspend fun run() {
        when (val response = ApiProvider.service.sendLoginCode(phone)) {
            is NetworkResponse.Success -> {
                try {
                    // Only the toast call sits inside this try, so the failure toast here appears
                    // just when showing the success toast throws.
                    withContext(Dispatchers.Main) {
                        AppUtils.showToast(Toast.LENGTH_SHORT, "验证码已发送")
                    }
                } catch(e: Exception) {
                    withContext(Dispatchers.Main) {
                        AppUtils.showToast(Toast.LENGTH_SHORT, "获取验证码失败")
                    }
                }
            }
            is NetworkResponse.Failure -> {
                withContext(Dispatchers.Main) {
                    AppUtils.showToast(Toast.LENGTH_SHORT, "获取验证码失败")
                }
            }
        }
    }
}
