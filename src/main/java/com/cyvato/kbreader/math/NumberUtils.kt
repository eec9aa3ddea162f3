package com.cyvato.kbreader.math

import kotlin.math.roundToInt

object NumberUtils {
    /** Rounds to the nearest int. */
    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()
}
