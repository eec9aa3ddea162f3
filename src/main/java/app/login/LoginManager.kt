/*
 * Keeps the app's login state in one object: the tourist token and login token are read from
 * PrefsStore when the object first loads, and two LiveData values (logged-in flag and user
 * profile) start from those stored values. launchIfLoggedIn uses that state to pick between the
 * requested screen and LoginActivity. logout clears the token and stored profile, then posts both
 * LiveData values. checkUserInfoUpdate pulls a fresh profile from the server only while one of two
 * prefs flags is set, then saves and posts it.
 */
package app.login

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import api.ApiProvider
import app.image.CountFormatter2
import app.image.PrefsStore
import app.model2.UserInfo
import app.network.adapter.NetworkResponse
import com.cyvato.kbreader.ui.user.login.LoginActivity
import java.text.SimpleDateFormat
import java.util.Locale

object LoginManager {

    /**
     * 设备ID
     * */
    lateinit var deviceId: String

    /**
     * 游客Token
     * */
    @JvmField
    var touristToken: String? = PrefsStore.prefs.getString("tourist_token", null)

    /**
     * 用户登录令牌
     * */
    @JvmField
    var loginToken: String? =
        PrefsStore.prefs.getString("login_token", null)

    /**
     * 登录登出状态
     * */
    @JvmField
    val loggedIn = MutableLiveData(isLoggedIn())

    /**
     * Starts from the profile last saved under "user_info", so observers see the cached user
     * before any network call.
     */
    @JvmField
    val userInfo = MutableLiveData(
        PrefsStore.get(UserInfo.Companion.serializer(), "user_info", null) as UserInfo?
    )

    /**
     * 检查登录登出再做相应处理
     * */
    @JvmStatic
    fun launchIfLoggedIn(context: Context?, intent: Intent?) {
        // Both a token and a cached profile are needed; a token without a stored profile still
        // leads to the login screen.
        if (isLoggedIn() && userInfo.value != null) {
            // A null context makes both branches start nothing.
            context?.startActivity(intent)
        } else {
            context?.startActivity(Intent(context, LoginActivity::class.java))
        }
    }

    /**
     * UI登出
     * */
    @JvmStatic
    fun logout() {
        // Clearing prefs as well as the field means the loginToken initializer reads null on the
        // next process start too.
        loginToken = null
        PrefsStore.put("login_token", null)

        PrefsStore.putSerialized(UserInfo.Companion.serializer(), "user_info", null)

        // postValue lets this run off the main thread, but the value is applied later, so reading
        // loggedIn.value right after logout can still give true.
        loggedIn.postValue(isLoggedIn())
        userInfo.postValue(null)
    }

    /**
     * 检查是否同一个用户
     * @return Boolean
     */
    @JvmStatic
    fun isSameUser(userId: Int) = userInfo.value.let { it != null && userId == it.id }

    /**
     * 检查会员是否有效
     * @return Boolean
     */
    @JvmStatic
    fun isVipActive(): Boolean {
        val vipTime = userInfo.value?.vipTime
        // Null, empty or "0" count as no membership without trying to parse.
        return if (vipTime.isNullOrEmpty() || vipTime == "0") false else {
            try {
                // The string is read in the device's default time zone, and the result is compared
                // in epoch milliseconds. A parse error, or a null result turned into 0, gives
                // false.
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                (sdf.parse(vipTime)?.time ?: 0L) > System.currentTimeMillis()
            } catch (e: Exception) {
                false
            }
        }
    }

    /**
     * 如果已经登录且昵称或头像有修改,更新用户信息
     * */
    suspend fun checkUserInfoUpdate() {
        if (!isLoggedIn()) return
        val nicknameUpdate =
            PrefsStore.prefs.getBoolean("is_user_nickname_update", false)
        val avatarUpdate =
            PrefsStore.prefs.getBoolean("is_user_avatar_update", false)
        // With neither flag set the method returns without a request.
        if (!nicknameUpdate && !avatarUpdate) return
        when (val resp = ApiProvider.service.getUserInfo()) {
            is NetworkResponse.Success -> {
                try {
                    val userInfo = resp.data
                    // The avatar is rewritten before the comparison at 127, so the stored avatar
                    // is compared against the converted value.
                    userInfo.avatar = CountFormatter2.toApiUrl(userInfo.avatar)
                    if (nicknameUpdate) {
                        // The stored profile must be read before 131 overwrites it; read
                        // afterwards it would always equal the server copy and the flag would
                        // never clear.
                        val localInfo = PrefsStore.get(
                            UserInfo.Companion.serializer(),
                            "user_info", null

                        ) as UserInfo?
                        if (localInfo != null && localInfo.nickname != null && localInfo.nickname != userInfo.nickname) {
                            // The flag clears only when a stored nickname exists and differs from
                            // the server's. An unchanged nickname keeps the flag, so the next call
                            // fetches again.
                            PrefsStore.put("is_user_nickname_update", false)
                        }
                    }
                    if (avatarUpdate) {
                        val localInfo = PrefsStore.get(
                            UserInfo.Companion.serializer(),
                            "user_info", null
                        ) as UserInfo?
                        if (localInfo != null && localInfo.avatar != null && localInfo.avatar != userInfo.avatar) {
                            PrefsStore.put("is_user_avatar_update", false)
                        }
                    }
                    // The profile is saved before it is posted, so a restart restores the same
                    // profile that observers received.
                    PrefsStore.putSerialized(UserInfo.Companion.serializer(), "user_info", userInfo)
                    this@LoginManager.userInfo.postValue(userInfo)
                } catch (e: Exception) {
                }
            }

            is NetworkResponse.Failure -> {
                when (resp.error) {

                }
            }
        }
    }

    /**
     * The loggedIn initializer calls this, so loginToken must stay declared above loggedIn or the
     * object starts as logged out.
     */
    @JvmStatic
    fun isLoggedIn() = loginToken != null

    /** This object under the name the book screens' dispatchers read. */
    @JvmField
    val instance = this
}
