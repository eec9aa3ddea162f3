package rebind

import app.rebind.getVerifyCode
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The rebind screen's send-code request as a launchable block (listeners.ClickDispatcher starts it
 * after the countdown); the toast tells whether the code went out.
 */
class SendCodeBlock(private val phone: String, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = getVerifyCode(phone)
}
