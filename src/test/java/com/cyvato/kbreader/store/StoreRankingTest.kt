/*
 * Robolectric test of RankingActivity opened with the "popular" store type. On the first
 * RankingPageFragment it checks the title, the selected toggle, and the ranks and score units of
 * the shown books. It then switches the period to last month and checks that the data is replaced.
 * It then picks the first entry of the type list and checks that the month toggle hides and the
 * scores change unit. Each change is awaited, because the list refills asynchronously.
 */
package com.cyvato.kbreader.store

import android.content.Intent
import android.view.View
import app.model2.StoreType
import com.cyvato.kbreader.AppHarness
import com.cyvato.kbreader.data.CompleteBookInfo
import com.cyvato.kbreader.ui.book.ranking.RankingActivity
import com.cyvato.kbreader.ui.book.ranking.RankingPageFragment
import com.cyvato.kbreader.ui.adapter.CommonBookAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rankings of a store section: the type it opens on, yesterday / last month, another type. */
@RunWith(RobolectricTestRunner::class)
class StoreRankingTest {

    @Test
    fun ranking_opensOnItsType_switchesYesterdayAndLastMonth_andOtherTypes() {
        AppHarness.freshStart()
        // The Intent the store's section header builds for its "more" arrow.
        val intent = Intent(RuntimeEnvironment.getApplication(), RankingActivity::class.java).putExtra("type", StoreType("popular"))
        val activity = Robolectric.buildActivity(RankingActivity::class.java, intent).setup().get()
        // "f0" is ViewPager2's default tag for the fragment at position 0.
        AppHarness.await { (activity.supportFragmentManager.findFragmentByTag("f0") as? RankingPageFragment)?.isResumed == true }
        val page = activity.supportFragmentManager.findFragmentByTag("f0") as RankingPageFragment
        val b = page.binding
        val books = b.rankingList.adapter as CommonBookAdapter
        fun ranked() = books.data.map { it as CompleteBookInfo }

        // 人气榜 of the male channel, yesterday's first: ranked 1.. with the 人气 unit.
        AppHarness.await { books.data.isNotEmpty() }
        assertEquals("基于昨日书籍热度排行", b.titleText.text.toString())
        // subtitleText is the selected yesterday toggle and extraText is the last-month one.
        // contentLayout, which holds them, is visible.
        assertTrue(b.subtitleText.isSelected && !b.extraText.isSelected && b.contentLayout.visibility == View.VISIBLE)
        // Ranks run 1, 2, …, n in list order with no gaps.
        assertEquals((1..ranked().size).toList(), ranked().map { it.ranking })
        assertTrue(ranked().all { it.score.endsWith("人气") })

        // Kept by reference to detect a replaced list.
        val yesterdays = books.data.first()
        b.extraText.performClick()
        // The title alone could change before the data does. The identity check (!==) waits for a
        // new first item object.
        AppHarness.await { b.titleText.text.toString() == "基于上月书籍热度排行" && books.data.first() !== yesterdays }
        assertTrue(b.extraText.isSelected && !b.subtitleText.isSelected)

        // 主推榜 has no month toggle.
        b.typeList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppHarness.await { b.titleText.text.toString() == "基于系统综合评分排行" }
        // Hiding contentLayout removes the yesterday and last-month toggle.
        assertEquals(View.GONE, b.contentLayout.visibility)
        AppHarness.await { ranked().isNotEmpty() && ranked().all { it.score.endsWith("推力") } }
        // The activity is still open after the switches.
        assertFalse(activity.isFinishing)
    }
}
