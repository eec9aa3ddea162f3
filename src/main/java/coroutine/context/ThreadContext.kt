/*
 * Installs ThreadContextElement values on the running thread and later undoes them.
 * updateThreadContext returns NO_THREAD_ELEMENTS when the context has none, the single element's
 * own old state when it has one, or a ThreadState of every element's old value when it has
 * several. restoreThreadContext must get that same result back to undo it.
 */
package coroutine.context

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlinx.coroutines.ThreadContextElement

@JvmField
internal val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")

internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is ThreadState) {
        val threadState = oldState
        // Restore in reverse order
        for (i in threadState.elements.indices.reversed()) {
            val element = threadState.elements[i]!!
            val value = threadState.values[i]
            element.restoreThreadContext(context, value)
        }
        return
    }
    // A single element: its own state was returned directly
    (context.fold(null, FindThreadElement) as ThreadContextElement<Any?>).restoreThreadContext(context, oldState)
}

internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // A non-null oldState is taken as the count or element already produced by initialThreadState.
    val curState = oldState ?: initialThreadState(context)
    when {
        curState === 0 -> return NO_THREAD_ELEMENTS
        curState is Int -> return context.fold(ThreadState(context, curState), AppendThreadState)
    }
    return (curState as ThreadContextElement<Any?>).updateThreadContext(context)
}

internal fun initialThreadState(context: CoroutineContext): Any {
    return context.fold(0, CountThreadElements)!!
}

internal object CountThreadElements : Function2<Any?, Element, Any?> {
    override fun invoke(state: Any?, next: Element): Any? {
        if (next is ThreadContextElement<*>) {
            // The fold starts at 0: the first element replaces it with itself, the second sees a
            // non-Int and turns it into 2, and the third turns it into 3.
            val count = state as? Int ?: 1
            if (count == 0) return next
            return count + 1
        }
        return state
    }
}

internal object AppendThreadState : Function2<ThreadState, Element, ThreadState> {
    override fun invoke(state: ThreadState, next: Element): ThreadState {
        if (next is ThreadContextElement<*>) {
            next as ThreadContextElement<Any?>
            val last = next.updateThreadContext(state.context)
            state.values[state.index] = last
            state.elements[state.index] = next
            state.index++
            return state
        }
        return state
    }
}

internal object FindThreadElement :
    Function2<ThreadContextElement<*>?, Element, ThreadContextElement<*>?> {
    override fun invoke(state: ThreadContextElement<*>?, next: Element): ThreadContextElement<*>? {
        if (state != null) return state
        if (next is ThreadContextElement<*>) return next
        return state
    }
}
