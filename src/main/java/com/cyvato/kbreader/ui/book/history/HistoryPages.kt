package com.cyvato.kbreader.ui.book.history

import anim.keyframe.ListUtils
import app.model2.PagingData2
import com.cyvato.kbreader.ui.adapter.UserShelfAdapter

/** Puts a page of read history into the grid (page 1 replaces it, later pages append). */
fun UserShelfAdapter.appendToAdapterMode1(data: PagingData2<*>) =
    ListUtils.applyPagingData(this, data, false, null)
