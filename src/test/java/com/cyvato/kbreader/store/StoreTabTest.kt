/*
 * Drives the store tab of the main screen under Robolectric and checks what its pages show and
 * where a tap leads. openStorePage starts from a fresh app, turns the main pager to its second
 * page, waits for the store fragment and then the chosen inner page to resume, and returns that
 * page's list once its adapter holds items. Each test reads StorePageAdapter data, scrolls a row
 * into view before tapping it, and reads the Intent the tap started from the activity's shadow,
 * because Robolectric records started activities instead of launching them.
 */
package com.cyvato.kbreader.store

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.PrefsStore
import app.model2.Item
import app.model2.StoreSubject
import app.model2.StoreSubmodule
import app.model2.StoreTwoBook
import com.cyvato.kbreader.AppHarness
import com.cyvato.kbreader.R
import com.cyvato.kbreader.data.CompleteBookInfo
import com.cyvato.kbreader.databinding.ActivityCommonListBinding
import com.cyvato.kbreader.databinding.ActivityMainBinding
import com.cyvato.kbreader.ui.adapter.StorePageAdapter
import com.cyvato.kbreader.ui.book.category.SubjectDetailActivity
import com.cyvato.kbreader.ui.book.detail.BookDetailActivity
import com.cyvato.kbreader.ui.main.MainActivity
import com.cyvato.kbreader.ui.main.store.StoreFragment
import com.cyvato.kbreader.ui.main.store.StorePageFragment
import java.net.URL
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The store tab in the main screen: the stand-in's recommend page and a tap on one of its books, a channel page's ranking boards, the pages' topics. */
@RunWith(RobolectricTestRunner::class)
class StoreTabTest {

    private lateinit var activity: MainActivity

    /** Starts the main screen, opens its 书城 tab and the store page at the position; its list once loaded. */
    private fun openStorePage(position: Int): RecyclerView {
        // Resets the app first; the topic test calls this once per page, so each page opens from a
        // fresh start and a new main screen.
        AppHarness.freshStart()
        PrefsStore.put("is_default_shelf_loaded", true)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (activity.binding as ActivityMainBinding).viewPager.setCurrentItem(1, false)
        // The pager creates its page fragment only after the switch, so findFragmentByTag returns
        // null until then; the safe cast turns that into a false check instead of a crash, and the
        // wait ends once the fragment under tag "f1" has resumed.
        AppHarness.await { (activity.supportFragmentManager.findFragmentByTag("f1") as? StoreFragment)?.isResumed == true }
        val store = activity.supportFragmentManager.findFragmentByTag("f1") as StoreFragment
        store.binding.viewPager.setCurrentItem(position, false)
        // The same lookup one level down: inner pages sit in the store fragment's child fragment
        // manager under "f" plus their position, e.g. "f2" for position 2.
        AppHarness.await { (store.childFragmentManager.findFragmentByTag("f$position") as? StorePageFragment)?.isResumed == true }
        val list: RecyclerView = (store.childFragmentManager.findFragmentByTag("f$position") as StorePageFragment).binding.recyclerView
        AppHarness.await { (list.adapter as StorePageAdapter).data.isNotEmpty() }
        return list
    }

    @Test
    fun storeTab_showsTheRecommendModules_andABookTapOpensItsDetail() {
        val list = openStorePage(0)
        val adapter = list.adapter as StorePageAdapter

        // The sections of home/recommend, the banner of its featured books and the "like" switch.
        val titles = adapter.data.filterIsInstance<StoreSubmodule>().map { it.name }
        assertTrue(titles.toString(), titles.containsAll(listOf("主编力荐", "新书速递", "精品好书")))
        assertEquals(3, adapter.bannerItems.size)
        assertNotNull(adapter.banner)

        // The first row of the push section pairs book 1 with book 5; its left half opens book 1.
        val row = adapter.data.indexOfFirst { it is StoreTwoBook } + adapter.headerLayoutCount
        // Data index i shows at adapter position i plus headerLayoutCount, because headers come
        // first (with one header, data index 4 sits at position 5); getItem takes a data index, so
        // the header count is taken off again here.
        assertEquals(1, (adapter.getItem(row - adapter.headerLayoutCount) as StoreTwoBook).books[0].id)
        list.scrollToPosition(row)
        // Only laid-out rows have a view holder, so the scroll must take effect before the row can
        // be found and clicked.
        AppHarness.await { list.findViewHolderForAdapterPosition(row) != null }
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.item_book_left)!!.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, started.component!!.className)
        // The detail screen gets the tapped book as a serializable Item under "book_info"; id 1
        // shows it was the left half that was handled.
        assertEquals(1, (started.getSerializableExtra("book_info") as Item).id)
    }

    @Test
    fun malePage_showsItsRankingBoardsAsTabs_andATapShowsThatBoardsRows() {
        val list = openStorePage(1)
        val adapter = list.adapter as StorePageAdapter
        // Reads the male module straight from the backend's JSON, path data.board, so the expected
        // tab names and rows come from the same answer the page renders rather than from fixed
        // values.
        val boards = Json.parseToJsonElement(URL(AppHarness.backend().baseUrl() + "home/module?module=male").readText())
            .jsonObject["data"]!!.jsonObject["board"]!!.jsonArray.map { it.jsonObject }
        val tabs = adapter.submoduleAdapter.recyclerView
        AppHarness.await { tabs.childCount == boards.size }
        assertEquals(boards.map { it["name"]!!.jsonPrimitive.content }, (0 until tabs.childCount).map { (tabs.getChildAt(it) as TextView).text.toString() })

        // Each tab shows its board's rows at the top: the books in rank order down the left column, then the right.
        boards.forEachIndexed { i, board ->
            tabs.getChildAt(i).performClick()
            val rows = adapter.data.takeWhile { it is StoreTwoBook }.map { it as StoreTwoBook }
            // Left books of all rows, then right books: with six listed books, the rows hold books
            // 1 and 4, 2 and 5, 3 and 6, so this list reads 1 to 6 in rank order.
            val shown = (rows.map { it.books[0] } + rows.map { it.books[1] }).map { it.name to it.value }
            val listed = board["list"]!!.jsonArray.map { it.jsonObject["name"]!!.jsonPrimitive.content to it.jsonObject["value"]!!.jsonPrimitive.int }
            // Only full pairs make rows, so an odd count drops its last book: seven listed books
            // give six shown, in three rows.
            assertEquals(listed.take(listed.size / 2 * 2), shown)
            // adapter.data changed at once on the click, but the views redraw later; this waits
            // until the holder at position 1 shows the new board's first book before the next tab
            // is clicked.
            AppHarness.await { list.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<TextView>(R.id.tv_book_name_left)?.text == shown[0].first }
        }
    }

    @Test
    fun topicRows_ofTheRecommendAndFemalePages_openTheirTopic() {
        // The seed's topic of each page: its name, intro and books.
        mapOf(0 to Triple("一口气读完的完结好书", "不用追更，周末一次看个痛快。", listOf(2, 3, 5, 7)),
            2 to Triple("深宫与迷雾", "步步惊心的宫闱，雾气弥漫的港口，真相总在最后一页。", listOf(6, 8))).forEach { (position, topic) ->
            val list = openStorePage(position)
            val adapter = list.adapter as StorePageAdapter
            val row = adapter.data.indexOfFirst { it is StoreSubject } + adapter.headerLayoutCount
            list.scrollToPosition(row)
            AppHarness.await { list.findViewHolderForAdapterPosition(row) != null }
            list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
            // The topic screen is built from the Intent the row's tap started, so its title, intro
            // and books all come from what the tap put in it.
            val subject = Robolectric.buildActivity(SubjectDetailActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
            val books = subject.getViewModel().adapter
            AppHarness.await { books.data.isNotEmpty() }
            assertEquals(topic.first, (subject.binding as ActivityCommonListBinding).toolbar.title)
            assertEquals(topic.second, subject.headerBinding.titleText.text.toString())
            assertEquals(topic.third, books.data.map { (it as CompleteBookInfo).id }.sorted())
        }
    }
}
