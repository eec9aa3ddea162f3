package com.cyvato.kbreader.util

import anim.keyframe.ListUtils
import app.model2.PagingData2
import com.chad.library.adapter.base.BaseQuickAdapter

object AdapterUtils {
    /** Puts a page into the adapter (page 1 replaces the list); bit 2 of mask installs the empty view. */
    @JvmStatic
    fun addPageData(adapter: BaseQuickAdapter<*, *>, data: PagingData2<*>, mask: Int) =
        ListUtils.applyPagingData(adapter, data, mask and 2 != 0, null)
}
