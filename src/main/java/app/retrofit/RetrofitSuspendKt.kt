package app.retrofit

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

// Resumes the caller with this exception from a task posted to the dispatcher instead of throwing it in place.
internal suspend fun Exception.suspendAndThrow(): Nothing = suspendCoroutineUninterceptedOrReturn { continuation ->
    Dispatchers.Default.dispatch(continuation.context, Runnable {
        // Always resumes with an exception, so the Nothing return type holds; resuming through the
        // intercepted continuation keeps the caller on its own dispatcher.
        continuation.intercepted().resumeWithException(this@suspendAndThrow)
    })

    // Nothing is returned synchronously, so the exception can only arrive through the posted task.
    return@suspendCoroutineUninterceptedOrReturn COROUTINE_SUSPENDED
}
