package coroutine.context

/**
 * A marker value compared by identity, e.g. NO_THREAD_ELEMENTS.
 */
internal class Symbol(@JvmField val symbol: String) {
    /**
     * Angle brackets set a marker apart from ordinary strings in output.
     */
    override fun toString(): String = "<$symbol>"
}
