package com.cyvato.kbreader.store

import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.image.PrefsStore
import com.cyvato.kbreader.AppHarness
import com.cyvato.kbreader.data.CompleteBookInfo
import com.cyvato.kbreader.databinding.ActivityBookSearchBinding
import com.cyvato.kbreader.ui.book.search.SearchActivity
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.google.android.material.chip.ChipGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Search: hot words, the history kept in prefs, everyone's picks, then results a page at a time. */
@RunWith(RobolectricTestRunner::class)
class StoreSearchTest {

    private fun chips(group: ChipGroup) = (0 until group.childCount).map { (group.getChildAt(it) as TextView).text.toString() }

    @Test
    fun search_showsHotWordsHistoryAndPicks_thenPagesTheResults() {
        AppHarness.freshStart()
        // History entries are joined by this three-character separator, newest first.
        PrefsStore.put("search_history", "甜宠\u266a\u266b\u266c修仙")
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val b = activity.binding as ActivityBookSearchBinding
        AppHarness.await { b.hotChipGroup.childCount > 0 && activity.viewModel.resultAdapter.data.isNotEmpty() }

        // Only the first six chips are checked, in the order the server sends the words.
        assertEquals(listOf("修仙", "甜宠", "悬疑", "宫斗", "民国", "校园"), chips(b.hotChipGroup).take(6))
        assertEquals(listOf("甜宠", "修仙"), chips(b.historyChipGroup))
        // Everyone's picks carry the ranks 1 to 6.
        assertEquals((1..6).toList(), activity.viewModel.resultAdapter.data.map { (it as CompleteBookInfo).ranking })

        b.etSearchContent.setText("剑")
        // Runs the search as the keyboard's search key would.
        b.etSearchContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = activity.viewModel.relatedAdapter
        AppHarness.await { results.data.isNotEmpty() }
        assertEquals("星河剑歌", (results.data[0] as CompleteBookInfo).name)
        // One page of 20 holds every match: the next page asked for is 2 and load-more has ended.
        assertEquals(2, results.viewStyle)
        assertEquals(LoadMoreStatus.End, results.loadMoreModule.loadMoreStatus)
        // The header offers the TXT sites and a web search for the word.
        assertEquals(1, results.headerLayoutCount)

        // The word went to the front of the history, in the view and in prefs.
        assertEquals(listOf("剑", "甜宠", "修仙"), chips(b.historyChipGroup))
        // The saved string keeps the same order, joined by the separator.
        assertEquals("剑\u266a\u266b\u266c甜宠\u266a\u266b\u266c修仙", PrefsStore.prefs.getString("search_history", null))
    }

    @Test
    fun history_movesARepeatedWordToTheFront_andClearingEmptiesPrefs() {
        AppHarness.freshStart()
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val b = activity.binding as ActivityBookSearchBinding
        val model = activity.viewModel
        // The first load (hot words, the saved history, everyone's picks) has come in.
        AppHarness.await { model.resultAdapter.data.isNotEmpty() }
        model.saveSearchHistory("修仙")
        model.saveSearchHistory("甜宠")
        // A repeated word moves to the front instead of being stored twice.
        model.saveSearchHistory("修仙")
        AppHarness.await { chips(b.historyChipGroup) == listOf("修仙", "甜宠") }
        assertEquals("修仙\u266a\u266b\u266c甜宠", PrefsStore.prefs.getString("search_history", null))

        b.clearButton.performClick()
        AppHarness.await { b.historyChipGroup.childCount == 0 }
        // Clearing removes the key rather than storing an empty string.
        assertEquals(null, PrefsStore.prefs.getString("search_history", null))
        // With nothing left to clear, the button is hidden.
        assertTrue(b.clearButton.visibility != android.view.View.VISIBLE)
    }
}
