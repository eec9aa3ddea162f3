package dimen

import anim.keyframe.CoroutineUtils

/** This many dp in pixels of the system display. */
val Float.dp: Float
    get() = CoroutineUtils.dpToPx(this)
