package coroutines

/**
 * A unit of work queued on an EventLoop, resuming a coroutine with a value of type T when run.
 */
abstract class Task<T> : Runnable
