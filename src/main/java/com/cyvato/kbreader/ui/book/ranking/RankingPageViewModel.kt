/*
 * Drives a ranking screen where a type list picks the ranking and an optional toggle picks
 * yesterday or last month. Clicking a type updates the adapter's selection, then the toggle, then
 * the title, then starts a fetch. The fetch reads the selected type, gender and toggle at launch.
 * Fetched books get a 1-based rank and a per-type score label before reaching the book adapter on
 * the main thread.
 */
package com.cyvato.kbreader.ui.book.ranking

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiProvider
import app.image.CountFormatter2
import app.model2.StoreType
import app.network.adapter.NetworkResponse
import com.cyvato.kbreader.data.CompleteBookInfo
import com.cyvato.kbreader.ui.adapter.CommonBookAdapter
import com.cyvato.kbreader.ui.adapter.RankingTypeAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RankingPageViewModel : ViewModel() {

    @JvmField
    var loaded = false

    @JvmField
    var gender = "male"

    // true: yesterday's ranking, otherwise last month's
    @JvmField
    val lastMonthMode = MutableLiveData<Boolean>()

    @JvmField
    val title = MutableLiveData<String>()

    /**
     * The ranking types that offer the month toggle; the click listener tests the picked type
     * against them.
     */
    @JvmField
    val rankingTypes = arrayOf(StoreType("score"), StoreType("popular"), StoreType("search"))

    @JvmField
    val typeAdapter = RankingTypeAdapter()

    @JvmField
    val bookAdapter =  CommonBookAdapter(false, true)

    private var rankingJob: Job? = null

    init {
        typeAdapter.setData(StoreType.defaultTypes())
        typeAdapter.setOnItemClickListener { _, _, position ->
            val data = typeAdapter.getItem(position)
            typeAdapter.selectedPosition = position
            typeAdapter.selectedRanking = data.value
            typeAdapter.notifyDataSetChanged()
            // The month toggle shows only for the types in rankingTypes, keeping its side.
            lastMonthMode.value = if (data in rankingTypes) lastMonthMode.value ?: true else null
            // Called after the toggle is set because the title text reads lastMonthMode.
            updateTitle(data.value)
            resetRankingBooks()
        }
    }

    /**
     * Types outside the listed ones give a null title.
     */
    fun updateTitle(type: String) {
        this.title.value =  when (type) {
            "system" -> "基于系统综合评分排行"

            "popular" -> "基于${if (lastMonthMode.value != true) "上月" else "昨日"}书籍热度排行"
            "recent", "finish" -> "基于书籍热度排行"
            "search" -> "基于${if (lastMonthMode.value != true) "上月" else "昨日"}搜索次数排行"
            "score" -> "基于${if (lastMonthMode.value != true) "上月" else "昨日"}书籍评分排行"

            else -> null
        }
    }

    fun resetRankingBooks() {
        // The previous fetch is cancelled before a new one starts for the current selection.
        rankingJob?.cancel()
        rankingJob = viewModelScope.launch(Dispatchers.IO) {
            // Read once at launch; a later click starts a new job rather than changing this one.
            val type = typeAdapter.selectedRanking
            val result = ApiProvider.service.getHomeList(gender, type, lastMonthMode.value)
            when (result) {
                is NetworkResponse.Success -> {
                    try {
                        val data = result.data
                        data.forEachIndexed { i, book: CompleteBookInfo ->
                            book.resolveCoverUrl()
                            book.updateTag()
                            // Rank is the list position plus one, so the first book gets 1.
                            book.ranking = i + 1
                            // Each type formats the value with its own unit label, "score" uses
                            // the book's own formatting, and unknown types clear the score.
                            when {
                                type == "system" -> book.score = CountFormatter2.formatWithUnit(book.value, "推力")
                                type == "popular" -> book.score = CountFormatter2.formatWithUnit(book.value, "人气")
                                type == "recent" || type == "finish" -> book.score = CountFormatter2.formatWithUnit(book.value, "热度")
                                type == "search" -> book.score = CountFormatter2.formatWithUnit(book.value, "搜索")
                                type == "score" -> book.appendScoreUnit()
                                else -> book.score = null
                            }
                        }
                        withContext(Dispatchers.Main) {
                            bookAdapter.setData(data)
                            // Scrolls back to the first book; nothing scrolls when no RecyclerView
                            // is attached.
                            bookAdapter.recyclerView?.scrollToPosition(0)
                        }
                    } catch (e: Exception) {

                    }
                }
                else -> {}
            }
        }
    }

}
