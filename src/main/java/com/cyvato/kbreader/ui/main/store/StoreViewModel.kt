/*
 * Loads store page content for one module at a time on the IO dispatcher, reshapes the returned
 * book lists into row items, and hands them to that module's StorePageAdapter while reporting
 * success or failure through the module's LiveData. Callers must put both a LiveData and an
 * adapter into the two maps under the module before calling loadModule. A missing LiveData drops
 * the result, and a missing adapter means nothing is published on success. The "recommend" module
 * uses the home-recommend call with banners and a like section, and every other module value goes
 * to the generic module call with ranking tabs.
 */
package com.cyvato.kbreader.ui.main.store

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiProvider
import app.model2.StoreFourBook
import app.model2.StoreItem
import app.model2.StoreModule
import app.model2.StoreOneBook
import app.model2.StoreSubject
import app.model2.StoreSubmodule
import app.model2.StoreTwoBook
import app.model2.StoreType
import app.network.adapter.NetworkResponse
import app.image.CountFormatter2
import com.cyvato.kbreader.data.CompleteBookInfo
import com.cyvato.kbreader.ui.adapter.StorePageAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 商店模块 ViewModel
 * 管理各模块的数据加载与缓存
 */
class StoreViewModel : ViewModel() {

    @JvmField
    var hasLoaded = false

    /**
     * One LiveData per module. loadModule only writes to entries already present and never creates
     * them. It holds success(true) or the error that stopped the load.
     */
    @JvmField
    val moduleLiveData = mutableMapOf<StoreModule, MutableLiveData<Result<Any?>>>()

    /**
     * Adapter per module. loadModule fills its tabs, section groups and banners before submitting
     * the visible items.
     */
    @JvmField
    val adaptersByModule = mutableMapOf<StoreModule, StorePageAdapter>()

    fun loadModule(module: StoreModule, forceLoad: Boolean) {
        // Without forceLoad, a module already holding a success result is skipped. A null value or
        // a failure triggers a reload, so failed loads retry.
        if (!forceLoad) {
            val liveData = moduleLiveData[module]
            if (liveData?.value != null && !liveData.value!!.isFailure) return
        }

        viewModelScope.launch(Dispatchers.IO) {
            val items = mutableListOf<StoreItem>()
            val moduleType = module.value

            if (moduleType == "recommend") {
                val response = ApiProvider.service.getHomeRecommend()
                if (response is NetworkResponse.Success) {
                    try {
                        val data = response.data
                        data.burst.forEach { burst ->
                            burst.cover = CountFormatter2.toApiUrl(burst.cover)
                            // A null score stays null, and any other score gets the unit suffix
                            // appended.
                            burst.score = burst.score?.plus("分")
                        }
                        data.other.forEach { subItem ->
                            val subList = subItem.list
                            if (!subList.isNullOrEmpty()) {
                                // Topic submodules get no header item of their own. Their
                                // StoreSubject row from buildRows stands in for them.
                                if (subItem.type != StoreType.TYPE_TOPIC) {
                                    items.add(subItem)
                                }
                                buildRows(items, subList, subItem.type)
                            }
                            // The book list is cleared after its rows are built, so the header
                            // item kept in items no longer carries it. This also happens for null
                            // or empty lists.
                            subItem.list = null
                        }
                        items.add(StoreSubmodule(StoreType.SWITCH_LIKE))
                        val tabItems = mutableListOf<StoreSubmodule>()
                        val sectionGroups = mutableListOf<MutableList<StoreItem>>()
                        // Each like entry becomes a tab with its own group of one-book rows. An
                        // entry with a null list still gets a tab with an empty group.
                        data.like.forEach { likeItem ->
                            val rows = mutableListOf<StoreItem>()
                            likeItem.list?.let { buildRows(rows, it, StoreType.TYPE_LIKE) }
                            tabItems.add(likeItem)
                            sectionGroups.add(rows)
                        }
                        // Only the first group is shown at first, matching selectedTab = 0. The
                        // other groups stay in sectionGroups for the adapter to swap in.
                        sectionGroups.getOrNull(0)?.let { items.addAll(it) }

                        adaptersByModule[module]?.let { adapter ->
                            adapter.selectedTab = 0
                            adapter.tabItems = tabItems
                            adapter.sectionGroups = sectionGroups
                            adapter.bannerItems = data.burst
                            // The adapter fields are set on the IO thread. Setting the LiveData
                            // value directly and submitting items both need the main thread.
                            withContext(Dispatchers.Main) {
                                moduleLiveData[module]?.value = Result.success(true)
                                adapter.submitItems(items)
                            }
                        }
                    } catch (e: Exception) {
                        // Failures while reshaping the data are posted, since this runs on the IO
                        // dispatcher.
                        moduleLiveData[module]?.postValue(Result.failure(e))
                    }
                } else if (response is NetworkResponse.Failure) {
                    moduleLiveData[module]?.postValue(Result.failure(response.error))
                }
            } else {
                val response = ApiProvider.service.getHomeModule(moduleType)
                if (response is NetworkResponse.Success) {
                    try {
                        val channel = response.data
                        val tabItems = mutableListOf<StoreSubmodule>()
                        val sectionGroups = mutableListOf<MutableList<StoreItem>>()
                        // Ranking entries with a null list get no tab at all. An empty list still
                        // yields a tab with no rows.
                        channel.ranking.forEach { subItem ->
                            val subList = subItem.list
                            if (subList != null) {
                                val rows = mutableListOf<StoreItem>()
                                // The entry's own type is passed as the rank type, so the score
                                // unit label matches the ranking kind.
                                buildRows(rows, subList, StoreType.TYPE_BOARD, subItem.type)
                                tabItems.add(subItem)
                                sectionGroups.add(rows)
                                subItem.list = null
                            }
                        }
                        // The first ranking tab's rows come before every other section.
                        sectionGroups.getOrNull(0)?.let { items.addAll(it) }
                        channel.other.forEach { subItem ->
                            val subList = subItem.list
                            if (!subList.isNullOrEmpty()) {
                                if (subItem.type != StoreType.TYPE_TOPIC) {
                                    subItem.module = moduleType
                                    items.add(subItem)
                                }
                                buildRows(items, subList, subItem.type)
                            }
                            subItem.list = null
                        }
                        adaptersByModule[module]?.let { adapter ->
                            adapter.selectedTab = 0
                            adapter.tabItems = tabItems
                            adapter.sectionGroups = sectionGroups
                            withContext(Dispatchers.Main) {
                                moduleLiveData[module]?.value = Result.success(true)
                                adapter.submitItems(items)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        moduleLiveData[module]?.postValue(Result.failure(e))
                    }
                } else if (response is NetworkResponse.Failure) {
                    response.error.printStackTrace()
                    moduleLiveData[module]?.postValue(Result.failure(response.error))
                }
            }
        }
    }

    /**
     * 按子模块类型把书籍列表拆分成列表行
     */
    private fun buildRows(
        rows: MutableList<StoreItem>,
        list: List<CompleteBookInfo>,
        submoduleType: String,
        rankType: String? = null
    ) {
        when (submoduleType) {
            StoreType.TYPE_BOARD, StoreType.TYPE_PUSH -> {
                // Picks the label passed with each book's value to formatCount. Any unmatched or
                // null rank type falls back to the last label.
                val scoreUnit = when (rankType) {
                    StoreType.TYPE_SYSTEM -> "推力"
                    StoreType.TYPE_POPULAR -> "人气"
                    StoreType.TYPE_SEARCH -> "搜索"
                    else -> "热度"
                }
                list.forEachIndexed { index, book ->
                    book.resolveCoverUrl()
                    book.score = CountFormatter2.formatCount(book.value, scoreUnit)
                    // Rank numbers follow list order and are 1-based.
                    book.ranking = index + 1
                }
                // Builds two columns. Row i pairs book i with book i + rowCount, so the first half
                // fills the left column. For 6 books, rowCount is 3 and the rows are (0,3), (1,4),
                // (2,5). For an odd count such as 5, rowCount is 2 and the rows are (0,2), (1,3),
                // so the last book is not shown.
                val rowCount = list.size / 2
                for (i in 0 until rowCount) {
                    // Only the final row gets true.
                    rows.add(StoreTwoBook(i + 1 == rowCount, listOf(list[i], list[i + rowCount])))
                }
            }
            StoreType.TYPE_SCORE, StoreType.TYPE_RECENT, StoreType.TYPE_VIP -> {
                // Recent books get cover URLs but no score unit.
                val isScoreType = submoduleType == StoreType.TYPE_SCORE || submoduleType == StoreType.TYPE_VIP
                list.forEach {
                    it.resolveCoverUrl()
                    if (isScoreType) it.appendScoreUnit()
                }
                // Only full rows of four are built. For 10 books, rowCount is 2, giving books 0-3
                // and 4-7, and books 8 and 9 are left out. Because rowCount * 4 never exceeds the
                // size, the minOf bound never shortens a row.
                val rowCount = list.size / 4
                for (i in 0 until rowCount) {
                    rows.add(StoreFourBook(i + 1 == rowCount, list.subList(i * 4, minOf((i + 1) * 4, list.size))))
                }
            }
            StoreType.TYPE_LIKE -> {
                list.forEachIndexed { index, book ->
                    book.resolveCoverUrl()
                    book.updateTag()
                    // The last book's row is flagged by comparing its 1-based position with the
                    // list size.
                    rows.add(StoreOneBook(index + 1 == list.size, book))
                }
            }
            StoreType.TYPE_TOPIC -> {
                // The first entry is the topic itself. An empty list adds nothing.
                list.firstOrNull()?.let {
                    it.resolveCoverUrl()
                    rows.add(StoreSubject(it))
                }
            }
        }
    }
}
