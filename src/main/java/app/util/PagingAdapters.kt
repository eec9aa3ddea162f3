@file:JvmName("PagingAdapters")

package app.util

import anim.keyframe.ListUtils
import app.model2.PagingData2
import com.chad.library.adapter.base.BaseQuickAdapter

/** Puts a page into the list (page 1 replaces it and installs the empty view; later pages append). */
fun BaseQuickAdapter<*, *>.submitPagingData(data: PagingData2<*>) =
    ListUtils.applyPagingData(this, data, true, null)
