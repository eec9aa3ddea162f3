package account

import android.widget.Toast
import api.ApiProvider
import app.image.AppUtils
import app.network.adapter.NetworkResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vip.RefreshUserBlock
import kotlin.coroutines.Continuation

/**
 * The WeChat code received on the account screen binds WeChat to the account; the user is then
 * read back so the WeChat row shows it bound.
 */
class AccountLoginBlock(private val code: String, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any response other than Success leaves the user unrefreshed and shows no message.
        if (ApiProvider.service.bindWechat(code) is NetworkResponse.Success) {
            // Called within this coroutine, before the toast is shown.
            RefreshUserBlock(null).invoke(scope)
            withContext(Dispatchers.Main) { AppUtils.showToast(Toast.LENGTH_SHORT, "微信绑定成功") }
        }
    }
}
