/*
 * Robolectric test of the sub-category book list. It fetches the category tree from the API and
 * picks sub-category 2101. It captures the Intent that CategoryDetailActivity.Launcher.start
 * builds, then opens the activity with it. Each chip or tag tap is followed by an await on the set
 * of book names the adapter holds. That shows which request parameters the tap changed and that
 * the filters combine.
 */
package com.cyvato.kbreader.store

import android.app.Application
import android.content.ContextWrapper
import android.content.Intent
import android.widget.TextView
import api.ApiProvider
import app.network.adapter.NetworkResponse
import com.cyvato.kbreader.AppHarness
import com.cyvato.kbreader.R
import com.cyvato.kbreader.data.CompleteBookInfo
import com.cyvato.kbreader.databinding.ActivityCategoryDetailBinding
import com.cyvato.kbreader.ui.book.category.CategoryDetailActivity
import com.google.android.material.chip.Chip
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The books of one sub-category, narrowed by the filter chips and the category's tags. */
@RunWith(RobolectricTestRunner::class)
class StoreCategoryDetailTest {

    @Test
    fun categoryDetail_filterChipsAndTagsSendTheirParameters() {
        AppHarness.freshStart()
        val app = RuntimeEnvironment.getApplication() as Application
        // The cast throws if the response is not a success.
        val categories = runBlocking { ApiProvider.service.getCategoryList() } as NetworkResponse.Success
        // Searches the sub-lists of every top category. It throws NoSuchElementException if no
        // sub-category has id 2101.
        val ancient = categories.data.flatMap { it.list }.first { it.id == 2101 }
        var intent: Intent? = null
        // The Intent the category page's tap builds.
        CategoryDetailActivity.Launcher.start(object : ContextWrapper(app) {
            // Records the Intent instead of starting anything, so the test builds the activity
            // itself.
            override fun startActivity(started: Intent) { intent = started }
        }, ancient)
        val activity = Robolectric.buildActivity(CategoryDetailActivity::class.java, intent).setup().get()
        val binding = activity.binding as ActivityCategoryDetailBinding
        val adapter = activity.getViewModel().adapter
        // A set, so the comparisons ignore list order. Every adapter item is expected to be a
        // CompleteBookInfo.
        fun shown() = adapter.data.map { (it as CompleteBookInfo).name }.toSet()

        assertEquals("古言", binding.toolbar.title)
        AppHarness.await { shown() == setOf("春深锦绣", "宫墙柳") }

        // is_end: 完结 sends 1, 连载 sends 0.
        activity.findViewById<Chip>(R.id.chip_distance)!!.performClick()
        AppHarness.await { shown() == setOf("春深锦绣") }
        activity.findViewById<Chip>(R.id.chip_hot)!!.performClick()
        AppHarness.await { shown() == setOf("宫墙柳") }
        // word: under 300k characters sends 1, which no book of this category is.
        activity.findViewById<Chip>(R.id.chip_word_short)!!.performClick()
        AppHarness.await { adapter.data.isEmpty() }
        // Resetting the word filter brings back only 宫墙柳, not both books, so the state filter set
        // by chip_hot still applies.
        activity.findViewById<Chip>(R.id.chip_word_all)!!.performClick()
        AppHarness.await { shown() == setOf("宫墙柳") }
        activity.findViewById<Chip>(R.id.chip_all_state)!!.performClick()
        // Both filters are now at their "all" values, so both books return.
        AppHarness.await { shown().size == 2 }

        // The category's tags come from category/tag; a tag narrows the list to its books.
        AppHarness.await { binding.expandableChips.childCount > 0 }
        val tags = (0 until binding.expandableChips.childCount).map { binding.expandableChips.getChildAt(it) as TextView }
        // first throws if no tag reads 宅斗.
        tags.first { it.text == "宅斗" }.performClick()
        // The tag filter runs with state and word both at "all", leaving 春深锦绣.
        AppHarness.await { shown() == setOf("春深锦绣") }
    }
}
