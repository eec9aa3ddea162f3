/*
 * Forwards each load-more request from the subject list to CategoryViewModel.loadSubjectList with
 * the adapter's current page.
 */
package com.cyvato.kbreader.ui.main.category

import com.cyvato.kbreader.ui.adapter.CategorySubjectAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener

class SubjectLoadMoreListener(private val model: CategoryViewModel, private val adapter: CategorySubjectAdapter) :
    OnLoadMoreListener {

    override fun onLoadMore() {
        model.loadSubjectList(adapter.page, adapter)
    }
}
