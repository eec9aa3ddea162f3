/*
 * Completes a WeChat login by exchanging the given token for an app login token and then loading
 * the user profile. The new token is set on LoginManager, the profile is fetched on the IO
 * dispatcher, and token and profile are saved to PrefsStore and posted to LoginManager's LiveData.
 * A failed profile fetch shows a toast, other errors reach viewModel.handleError, and an analytics
 * event tagged with the wechat method follows.
 */
package app.login.coroutine

import api.ApiProvider
import app.image.CountFormatter2
import app.image.PrefsStore
import android.widget.Toast
import app.image.AppUtils
import app.login.LoginManager
import app.model2.LoginToken
import app.model2.UserInfo
import app.network.adapter.NetworkResponse
import com.cyvato.kbreader.ReaderApp
import com.cyvato.kbreader.ui.user.login.LoginViewModel
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginByWechatCoroutine(private val viewModel: LoginViewModel, private val token: String)  {
    suspend fun run() {
        when (val response = ApiProvider.service.loginByWechat(token)) {
            is NetworkResponse.Success<LoginToken> -> {
                val loginToken: String
                // Errors from reading the token or from anything inside the IO block, such as
                // getUserInfo throwing, are caught below, sent to the view model, and end the
                // method before analytics.
                try {
                    loginToken = response.data.token
                    // Store the token, then fetch and persist the user info; the token is cleared again on failure
                    withContext(Dispatchers.IO) {
                        // Set before the profile request; both failure branches below reset it to
                        // null, so an unfinished login does not leave a token in LoginManager.
                        LoginManager.loginToken = loginToken
                        when (val userInfoResponse = ApiProvider.service.getUserInfo()) {
                            is NetworkResponse.Success<UserInfo> -> {
                                try {
                                    val userInfo = userInfoResponse.data
                                    // Persistence happens only after the profile arrives, and
                                    // postValue is needed because this code runs on the IO
                                    // dispatcher.
                                    PrefsStore.put("login_token", loginToken)
                                    LoginManager.loggedIn.postValue(LoginManager.isLoggedIn())
                                    // The avatar passes through CountFormatter2.toApiUrl first, so
                                    // the saved and the posted UserInfo share the converted value.
                                    userInfo.apply {
                                        avatar = CountFormatter2.toApiUrl(avatar)
                                    }
                                    PrefsStore.putSerialized(
                                        UserInfo.Companion.serializer(),
                                        "user_info",
                                        userInfo
                                    )
                                    LoginManager.userInfo.postValue(userInfo)
                                } catch (e: Exception) {
                                    LoginManager.loginToken = null
                                    withContext(Dispatchers.Main) {
                                        AppUtils.showToast(Toast.LENGTH_SHORT, "登录失败，未获取到用户信息")
                                    }
                                }
                            }
                            is NetworkResponse.Failure -> {
                                LoginManager.loginToken = null
                                withContext(Dispatchers.Main) {
                                    AppUtils.showToast(Toast.LENGTH_SHORT, "登录失败，未获取到用户信息")
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    viewModel.handleError(e)
                    return
                }

                // Runs after any normal return of the IO block, including its failure-toast
                // branches; an analytics error is passed to the view model without undoing the
                // login.
                try {
                    withContext(Dispatchers.Main) {
                        MobclickAgent.onEventObject(
                            ReaderApp.ReaderAppUtils.getInstance(),
                            "d_user_login",
                            mapOf("method" to "wechat")
                        )
                    }
                } catch (e: Exception) {
                    viewModel.handleError(e)
                }
            }
            is NetworkResponse.Failure -> {
                // A rejected WeChat login shows no toast here; its error goes straight to the view
                // model.
                viewModel.handleError(response.error)
            }
        }
    }
}
