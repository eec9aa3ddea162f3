package coroutines

import common.checkParallelism
import kotlinx.coroutines.CoroutineDispatcher
import queue.ArrayQueue

/**
 * Use count packs two counters into one Long: unconfined uses in the upper 32 bits, other uses in
 * the lower bits.
 */
abstract class EventLoop : CoroutineDispatcher() {
    /**
     * Use count of this event loop: an unconfined use adds `1 shl 32`, any other use adds 1.
     */
    @JvmField
    var useCount = 0L

    /**
     * Set to `true` once a use that is not unconfined is registered;
     * [shutdown] is then invoked when the use count drops to zero.
     */
    @JvmField
    var shutdownRequested = false

    @JvmField
    var queue: ArrayQueue<Task<*>>? = null

    fun decrementUseCount(unconfined: Boolean) {
        useCount -= if (unconfined) 1L shl 32 else 1
        // Shutdown runs only once the count reaches zero and a non-unconfined use was ever
        // registered.
        if (useCount > 0) return
        if (shutdownRequested) shutdown()
    }

    fun enqueue(task: Task<*>) {
        // The queue is created lazily on first enqueue.
        val queue = this.queue ?: ArrayQueue<Task<*>>().also { this.queue = it }
        with(queue) {
            // enqueue
            elements[tail] = task
            // adjust tail
            tail = (tail + 1) and (elements.size - 1)
            // grow when the queue is full
            if (tail == head) {
                val size = elements.size
                // Create new Array copy
                val newElements = arrayOfNulls<Any>(size shl 1)
                // Unwraps into a doubled array: with size 8 and head 3, slots 3..7 move to 0..4
                // and slots 0..2 to 5..7.
                elements.copyInto(newElements, startIndex = head)
                elements.copyInto(newElements, size - head, endIndex = head)
                elements = newElements
                head = 0
                // The array was full, so the old size is exactly the element count.
                tail = size
            }
        }
    }

    fun incrementUseCount(unconfined: Boolean) {
        useCount += if (unconfined) 1L shl 32 else 1
        if (unconfined) return
        shutdownRequested = true
    }

    fun processNextTask(): Boolean {
        val queue = this.queue ?: return false
        val task: Task<*> = with(queue) {
            val head = this.head
            if (head == tail) return false
            val oldValue = elements[head]
            // Clearing the slot drops the queue's reference to the dequeued task.
            elements[head] = null
            this.head = (head + 1) and (elements.size - 1)
            if (oldValue == null) {
                throw NullPointerException("null cannot be cast to non-null type T of kotlinx.coroutines.internal.ArrayQueue")
            }
            oldValue as Task<*>
        }
        task.run()
        return true
    }

    /**
     * Returns `true` while at least one unconfined use is registered.
     */
    fun isUnconfinedLoopActive(): Boolean = useCount >= (1L shl 32)

    /**
     * Runs the next queued task, if any.
     * Returns `0` if a task was run, or [Long.MAX_VALUE] if the queue was empty.
     */
    open fun nextTime(): Long {
        if (!processNextTask()) return Long.MAX_VALUE
        return 0
    }

    /**
     * Shuts down this event loop.
     */
    open fun shutdown() {}

    /**
     * Parallelism is validated but the same loop is returned unchanged.
     */
    final override fun limitedParallelism(parallelism: Int): CoroutineDispatcher {
        checkParallelism(parallelism)
        return this
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
