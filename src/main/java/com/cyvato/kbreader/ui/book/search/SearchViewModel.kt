/*
 * Holds the search screen's state: LiveData for results and history, the two adapters the activity
 * attaches to its lists, and the last searched word. Work runs on Dispatchers.IO in
 * viewModelScope, so it ends when the ViewModel is cleared. Hot-word loading starts at
 * construction, and each search call launches its own coroutine. refreshTxtSiteEnable keeps the
 * shared enable flag and site list on ReaderApp in step with the server.
 */
package com.cyvato.kbreader.ui.book.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.comment.delete.ModelAdapterCallback
import app.image.PrefsStore
import app.network.adapter.NetworkResponse
import e4.InitSearchHotWordsCoroutine
import e4.SearchResultCoroutine
import api.ApiProvider
import com.cyvato.kbreader.ReaderApp
import com.cyvato.kbreader.ui.adapter.CommonBookAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchViewModel : ViewModel() {

    // LiveData
    val searchResult = MutableLiveData<NetworkResponse<List<String>>>()
    val searchHistory = MutableLiveData<List<String>>()

    // Adapters
    val resultAdapter = CommonBookAdapter(false, true).also {
        // The result list never pages; only relatedAdapter registers a load-more listener.
        it.loadMoreModule.isEnableLoadMore = false
    }

    val relatedAdapter = CommonBookAdapter().also {
        it.hasCheckbox = true
        it.loadMoreModule.setOnLoadMoreListener(ModelAdapterCallback(this, it, 1))
    }

    // State
    var lastSearchWord: String = ""

    init {
        viewModelScope.launch(Dispatchers.IO, block = InitSearchHotWordsCoroutine(this))
    }

    suspend fun refreshTxtSiteEnable() {
        val txtSiteEnable = ReaderApp.sdkBootstrap
        // Queried at most once every five minutes
        if (System.currentTimeMillis() - txtSiteEnable.lastRequestTime <= 300000L) {
            return
        }
        try {
            // A null data payload counts as disabled, and when disabled the method returns before
            // touching txtSites, so any sites loaded earlier remain.
            val remote = ApiProvider.service.checkTxtAvailable().data
            txtSiteEnable.isEnable = remote?.isEnable ?: false
            txtSiteEnable.lastRequestTime = System.currentTimeMillis()
            if (!ReaderApp.sdkBootstrap.isEnable) {
                return
            }
            ReaderApp.txtSites.clear()
            val sites = ApiProvider.service.getTxtList().data
            if (sites != null) {
                ReaderApp.txtSites.addAll(sites)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val current = ReaderApp.sdkBootstrap
            current.isEnable = false
            current.lastRequestTime = System.currentTimeMillis()
            ReaderApp.txtSites.clear()
        }
    }

    fun saveSearchHistory(keyword: String) {
        val history = searchHistory.value?.toMutableList() ?: ArrayList()

        // Moving the keyword to the front keeps entries unique and most recent first: [a, b] with
        // keyword b becomes [b, a].
        history.remove(keyword)
        history.add(0, keyword)

        val joinToString = history.joinToString("\u266a\u266b\u266c")
        PrefsStore.put("search_history", joinToString)

        // Assigning value rather than calling postValue means this must be called on the main
        // thread.
        searchHistory.value = history
    }

    fun search(pageIndex: Int, searchWord: String) {
        // The word is recorded before launching, and each call starts a separate coroutine, so
        // earlier searches are not cancelled here.
        lastSearchWord = searchWord
        viewModelScope.launch(
            Dispatchers.IO,
            block = SearchResultCoroutine(this, searchWord, pageIndex)
        )
    }
}
