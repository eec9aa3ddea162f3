package com.cyvato.kbreader.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

object CoroutineUtils {
    /** Stops the work a closing page loader still runs in its scope (chapter fetches and parses). */
    @JvmStatic
    fun unregister(scope: CoroutineScope) = scope.cancel()

    /** dp to pixels on the system display (anim.keyframe.CoroutineUtils.dpToPx; added by book). */
    @JvmStatic
    fun dpToPx(dp: Float): Float = anim.keyframe.CoroutineUtils.dpToPx(dp)
}
