package queue

/**
 * A ring buffer: elements[head] is the oldest entry and tail the next free slot. The array size
 * stays a power of two so indexes wrap with `and (size - 1)`; EventLoop grows it when full.
 */
class ArrayQueue<T : Any> {
    /**
     * 16 is a power of two, as the mask indexing needs.
     */
    @JvmField var elements = arrayOfNulls<Any>(16)
    @JvmField var head = 0
    @JvmField var tail = 0
}
