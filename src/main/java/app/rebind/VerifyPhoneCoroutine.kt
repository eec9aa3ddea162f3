package app.rebind

import api.ApiProvider
import app.network.adapter.NetworkResponse
import com.cyvato.kbreader.ui.user.rebind.RebindPhoneViewModel

/**
 * 校验手机号协程任务。
 *
 * 1. 调用 verifyUser 进行验证码校验。
 * 2. 成功则投递 true，失败则投递失败结果。
 */
suspend fun RebindPhoneViewModel.verifyPhone(phone: String, code: String) {
    val requestResult = ApiProvider.service.verifyUser(phone, code)
    // The code was accepted.
    if (requestResult is NetworkResponse.Success) {
        try {
            verifyCodeResult.postValue(Result.success(true))
        } catch (ex: Exception) {
            verifyCodeResult.postValue(Result.failure(ex))
        }
    } else if (requestResult is NetworkResponse.Failure) {
        // Other response types post nothing.
        verifyCodeResult.postValue(Result.failure(requestResult.error))
    }
}

/** verifyPhone above as the block the rebind screen's submit launches (the continuation slot goes unused). */
class VerifyPhoneCoroutine(
    private val phone: String,
    private val code: String,
    private val model: RebindPhoneViewModel,
    completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = model.verifyPhone(phone, code)
}
