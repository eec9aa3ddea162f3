/*
 * Loads a user's shelf page by page from the API and feeds each page to a shelf adapter, inside
 * the view model's scope. Every request runs on the IO dispatcher and rewrites cover URLs there.
 * It then moves to the main thread for each LiveData and adapter change. Both lateinit fields must
 * be assigned before the first load, or reading them throws. The isLoading flag only follows page
 * 1, while a failed later page is reported through the adapter's load-more module.
 */
package com.cyvato.kbreader.ui.user.shelf

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiProvider
import app.image.CountFormatter2
import app.network.adapter.NetworkResponse
import com.cyvato.kbreader.data.UserHomepageInfo
import com.cyvato.kbreader.ui.adapter.UserShelfAdapter
import com.cyvato.kbreader.widget.UnPeekLiveData
import anim.keyframe.ListUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserShelfViewModel : ViewModel() {
    lateinit var userShelfAdapter: UserShelfAdapter
    lateinit var userHomepageInfo: UserHomepageInfo
    @JvmField
    val isLoading = UnPeekLiveData<Boolean>(false)
    @JvmField
    val totalCount = MutableLiveData<Int>()

    /**
     * Same as getUserHomepageShelf. Pages are counted from 1, since page 1 is the only one that
     * clears isLoading.
     */
    fun loadPage(pageIndex: Int) = getUserHomepageShelf(pageIndex)

    fun getUserHomepageShelf(pageIndex: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Asks for 20 items per page for the user whose id is held in userHomepageInfo.
            when (val result = ApiProvider.service.getBuddyList(userHomepageInfo.id, pageIndex, 20)) {
                is NetworkResponse.Success -> {
                    // This try only guards the cover rewriting and data access. The main-thread
                    // blocks launched below run later, so their exceptions never reach this catch.
                    try {
                        val data = result.data

                        // Swap each cover for its proxied small image URL
                        data.list.forEach { comic ->
                            comic.cover = CountFormatter2.toApiUrl(comic.cover)
                        }

                        launch(Dispatchers.Main) {
                            totalCount.value = data.total

                            ListUtils.applyPagingData(userShelfAdapter, data, true, null)
                            // This goes up once per successful page, so after three pages it has
                            // risen by 3. A refresh of page 1 starts it over.
                            userShelfAdapter.layoutMode = pageIndex + 1

                            // Later pages leave isLoading unchanged, so a spinner tied to it
                            // covers only the first load.
                            if (pageIndex == 1) isLoading.value = false
                        }
                    } catch (e: Exception) {
                        launch(Dispatchers.Main) {
                            // A failed page goes to the load-more module, so the list keeps the
                            // items it already has.
                            userShelfAdapter.loadMoreModule.loadMoreFail()
                            if (pageIndex == 1) isLoading.value = false
                        }
                    }
                }
                is NetworkResponse.Failure -> {
                    launch(Dispatchers.Main) {
                        userShelfAdapter.loadMoreModule.loadMoreFail()
                        if (pageIndex == 1) isLoading.value = false
                    }
                }
            }
        }
    }
}
