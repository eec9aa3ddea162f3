package common

/** Rejects a parallelism level below 1. */
fun checkParallelism(parallelism: Int) = require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
