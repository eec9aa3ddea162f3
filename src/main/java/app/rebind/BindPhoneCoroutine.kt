/*
 * Submits a new phone number with its code, copies the change into the cached user record and
 * LoginManager, and posts the outcome to sendCodeResult; BindPhoneCoroutine wraps that call for
 * launching.
 */
package app.rebind

import api.ApiProvider
import app.image.PrefsStore
import app.login.LoginManager
import app.model2.UserInfo
import app.network.adapter.NetworkResponse
import com.cyvato.kbreader.ui.user.rebind.RebindPhoneViewModel

/**
 * 绑定手机号协程任务。
 *
 * 1. 调用 updatePhone 更新手机号与验证码。
 * 2. 成功则更新本地用户信息缓存并投递 postValue，失败转换为 Failure 投递。
 */
suspend fun RebindPhoneViewModel.bindPhone(phone: String, code: String) {
    val requestResult = ApiProvider.service.updatePhone(phone, code)
    // Any other response kind posts nothing, so observers of sendCodeResult get no result.
    if (requestResult is NetworkResponse.Success) {
        try {
            // 绑定成功后写入缓存并更新全局用户信息
            val info = PrefsStore.get(UserInfo.Companion.serializer(), "user_info", null) as UserInfo?
            if (info != null) {
                info.phone = phone
                PrefsStore.putSerialized(UserInfo.Companion.serializer(), "user_info", info)
                // postValue lets this run off the main thread; observers see the update later, on
                // main.
                LoginManager.userInfo.postValue(info)
            }
            // Posted even when no cached user exists, so success rests on the server reply alone.
            sendCodeResult.postValue(Result.success(true))
        } catch (ex: Exception) {
            // A throw from the cache read or write turns the server's success into a failure.
            sendCodeResult.postValue(Result.failure(ex))
        }
    } else if (requestResult is NetworkResponse.Failure) {
        sendCodeResult.postValue(Result.failure(requestResult.error))
    }
}

/** bindPhone above as the block the rebind screen's submit launches (the continuation slot goes unused). */
class BindPhoneCoroutine(
    private val phone: String,
    private val code: String,
    private val model: RebindPhoneViewModel,
    completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = model.bindPhone(phone, code)
}
