package account

import android.widget.Toast
import api.ApiProvider
import app.image.AppUtils
import app.login.LoginManager
import app.network.adapter.NetworkResponse
import com.cyvato.kbreader.ui.user.account.UserAccountActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Deletes the account on the server, then logs out locally; the account screen closes on the
 * logout.
 */
class AccountCoroutine(activity: UserAccountActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only a Success response logs out and shows the toast; any other response leaves the user
        // logged in, with no message.
        if (ApiProvider.service.deleteUser() is NetworkResponse.Success) {
            LoginManager.logout()
            // The toast is switched to the main dispatcher, whatever dispatcher this block was
            // started on.
            withContext(Dispatchers.Main) { AppUtils.showToast(Toast.LENGTH_SHORT, "账号已注销") }
        }
    }
}
