/*
 * Fetches read-history pages of 20 on the IO dispatcher and hands each result to the shelf adapter
 * on the main thread. The first fetch starts at construction, and later ones come from the
 * adapter's load-more listener. Both pass adapter.layoutMode, which grows by one after each
 * successful page, so it serves as the page counter.
 */
package com.cyvato.kbreader.ui.book.history

import anim.keyframe.ListUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiProvider
import app.image.CountFormatter2
import app.network.adapter.NetworkResponse
import com.cyvato.kbreader.ui.adapter.UserShelfAdapter
import com.cyvato.kbreader.widget.UnPeekLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistoryViewModel : ViewModel() {

    @JvmField
    val loading = UnPeekLiveData<Boolean>(false)

    @JvmField
    val adapter =  UserShelfAdapter()

    /**
     * Runs after the adapter field above is initialized, which the first call needs.
     */
    init {
        loadReadHistory(adapter.layoutMode)
        adapter.loadMoreModule.setOnLoadMoreListener { loadReadHistory(adapter.layoutMode) }
    }

    fun loadReadHistory(mode: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = ApiProvider.service.getReadHistory(mode, 20)
            when (result) {
                is NetworkResponse.Success -> {
                    // Any exception while rewriting covers ends like a network failure: the
                    // load-more state is completed, and loading is cleared for mode 1.
                    try {
                        val shelf = result.data
                        shelf.list.forEach {
                            // Cover values are rewritten in place on the IO thread before the list
                            // reaches the adapter.
                            it.cover = CountFormatter2.toApiUrl(it.cover)
                        }
                        launch(Dispatchers.Main) {
                            ListUtils.applyPagingData(adapter, shelf, false, null)
                            adapter.layoutMode++
                            if (mode == 1)
                                // Only the request made with mode 1 changes loading.
                                loading.value = true
                        }
                    } catch (e: Exception) {
                        launch(Dispatchers.Main) {
                            adapter.loadMoreModule.loadMoreComplete()
                            if (mode == 1)
                                loading.value = false
                        }
                    }
                }
                is NetworkResponse.Failure -> {
                    launch(Dispatchers.Main) {
                        adapter.loadMoreModule.loadMoreComplete()
                        if (mode == 1)
                            loading.value = false

                    }
                }
            }

        }
    }
}
