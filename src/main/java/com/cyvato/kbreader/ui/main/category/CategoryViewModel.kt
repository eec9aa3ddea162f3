/*
 * Loads the category list off the main thread and turns it into pages: one title, id and item
 * adapter per category, then a final subject page whose adapter fetches topics in pages. The three
 * collections are cleared and refilled on the main thread before loadState gets a success, so
 * observers can read them once it fires. A failed request or an exception while building the pages
 * is posted to loadState instead.
 */
package com.cyvato.kbreader.ui.main.category

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiProvider
import com.cyvato.kbreader.R
import com.cyvato.kbreader.ReaderApp
import com.cyvato.kbreader.data.CategoryItem
import com.cyvato.kbreader.ui.adapter.CategoryItemAdapter
import com.cyvato.kbreader.ui.adapter.CategorySubjectAdapter
import app.image.CountFormatter2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.network.adapter.NetworkResponse

class CategoryViewModel : ViewModel() {

    @JvmField
    val loadState = MutableLiveData<Result<Boolean>>()
    @JvmField
    val titles = arrayListOf<String>()
    val categoryIds = arrayListOf<Int>()
    /**
     * Keyed by page index, with mixed adapter types: with 3 categories, keys 0 to 2 hold
     * CategoryItemAdapter and key 3 holds CategorySubjectAdapter, while titles has 4 entries and
     * categoryIds only 3.
     */
    val adapters = mutableMapOf<Int, Any>()

    fun getCategoryList(force: Boolean) {
        // Without force, a list that has already loaded successfully is kept
        if (!force && loadState.value?.isSuccess == true) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = ApiProvider.service.getCategoryList()) {
                is NetworkResponse.Success -> {
                    try {
                        val list = response.data
                        withContext(Dispatchers.Main) {
                            titles.clear()
                            categoryIds.clear()
                            adapters.clear()
                            list.forEachIndexed { index, item: CategoryItem ->
                                item.list?.forEach {
                                    it.icon = CountFormatter2.format(it.icon)
                                }
                                val adapter = CategoryItemAdapter()
                                adapter.setItems(item.list)
                                // Only categories with non-empty tags get a footer and their tags.
                                if(!item.tag.isNullOrEmpty()) {
                                    adapter.addFooter(true)
                                    adapter.setTags(item.tag)
                                }
                                adapters[index] = adapter
                                titles.add(item.name)
                                categoryIds.add(item.id)
                            }
                            titles.add(ReaderApp.instance.getString(R.string.subject))
                            // The subject page follows the category pages
                            val index = list.size
                            val adapter = CategorySubjectAdapter()
                            adapter.loadMoreModule.setOnLoadMoreListener(SubjectLoadMoreListener(this@CategoryViewModel, adapter))
                            // Starts the subject fetch at the adapter's current page; further
                            // pages come through SubjectLoadMoreListener.
                            loadSubjectList(adapter.page, adapter)
                            adapters[index] = adapter
                        }
                        // Posted after withContext returns, so the collections are already
                        // refilled.
                        loadState.postValue(Result.success(true))
                    } catch (error: Exception) {
                        loadState.postValue(Result.failure(error))
                    }
                }
                is NetworkResponse.Failure -> {
                    loadState.postValue(Result.failure(response.error))
                }
            }
        }
    }

    fun loadSubjectList(page: Int, adapter: CategorySubjectAdapter) {
        viewModelScope.launch(Dispatchers.IO) {
            // Requests 20 topics for the given page; a failure response leaves the adapter
            // unchanged.
            val r = ApiProvider.service.getTopicList(page, 20)
            if (r is NetworkResponse.Success) {
                val subjects = r.data.list
                withContext(Dispatchers.Main) {
                // Null and empty results are both passed on as null.
                if (subjects.isNullOrEmpty()) {
                    adapter.setSubjectList(null)
                } else {
                    adapter.setSubjectList(subjects)
                }
                }
            }
        }
    }

}
