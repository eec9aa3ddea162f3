@file:JvmName("Results")

package app.util

// Java reads of a kotlin.Result carried by a LiveData: Java cannot unbox a Result itself (its
// value and the unbox method are hidden from it).

fun isFailure(result: Any): Boolean = (result as Result<*>).isFailure

/**
 * Null on failure and also for a success holding null; check isFailure first.
 */
fun getOrNull(result: Any): Any? = (result as Result<*>).getOrNull()

fun exceptionOrNull(result: Any): Throwable? = (result as Result<*>).exceptionOrNull()
