package coroutine.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * The thread elements of a context and the values they replaced, in fold order, so
 * restoreThreadContext can put each value back.
 */
internal class ThreadState(@JvmField val context: CoroutineContext, n: Int) {
    @JvmField val values = arrayOfNulls<Any>(n)
    @JvmField val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)
    /**
     * The number of slots filled so far; it never exceeds n.
     */
    @JvmField var index = 0
}
