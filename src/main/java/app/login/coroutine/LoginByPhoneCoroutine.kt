/*
 * Logs a user in with phone and password and then completes the login by fetching the user
 * profile. A returned token is set on LoginManager, the profile is loaded on the IO dispatcher,
 * and token and profile are saved to PrefsStore and published through LoginManager's LiveData. A
 * failed profile fetch ends in a toast, other errors go to viewModel.handleError, and an analytics
 * event follows once the IO step returns.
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

class LoginByPhoneCoroutine(private val phone: String, private val password: String, private val viewModel: LoginViewModel)  {
    suspend fun run() {
        when (val response = ApiProvider.service.loginByPhone(phone, password)) {
            is NetworkResponse.Success<LoginToken> -> {
                val loginToken: String
                // Anything thrown while reading the token or inside the IO block, including from
                // getUserInfo itself, lands in the outer catch, which passes it to the view model
                // and returns before the analytics event.
                try {
                    loginToken = response.data.token
                    // Store the token, then fetch and persist the user info; the token is cleared again on failure
                    withContext(Dispatchers.IO) {
                        // The token is set before getUserInfo is called and reset to null in both
                        // failure branches below, so a failed profile fetch leaves
                        // LoginManager.loginToken null again.
                        LoginManager.loginToken = loginToken
                        when (val userInfoResponse = ApiProvider.service.getUserInfo()) {
                            is NetworkResponse.Success<UserInfo> -> {
                                try {
                                    val userInfo = userInfoResponse.data
                                    // The token is persisted only once a profile has arrived;
                                    // postValue is used because this runs on the IO dispatcher
                                    // rather than the main thread.
                                    PrefsStore.put("login_token", loginToken)
                                    LoginManager.loggedIn.postValue(LoginManager.isLoggedIn())
                                    // The avatar is rewritten through CountFormatter2.toApiUrl
                                    // before saving, so the stored and the posted UserInfo both
                                    // carry the converted value.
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

                // Reached whenever the IO block returns normally, including after the branches
                // that showed the failure toast; an error from the analytics call goes to the view
                // model but leaves the login state as it is.
                try {
                    withContext(Dispatchers.Main) {
                        MobclickAgent.onEventObject(
                            ReaderApp.ReaderAppUtils.getInstance(),
                            "d_user_login",
                            mapOf("method" to "phone")
                        )
                    }
                } catch (e: Exception) {
                    viewModel.handleError(e)
                }
            }
            is NetworkResponse.Failure -> {
                // A rejected login shows no toast here; the error object from the response is
                // handed to the view model as is.
                viewModel.handleError(response.error)
            }
        }
    }
}
