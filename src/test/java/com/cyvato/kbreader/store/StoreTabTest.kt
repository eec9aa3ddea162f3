package com.cyvato.kbreader.store

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.PrefsStore
import app.model2.Item
import app.model2.StoreSubmodule
import app.model2.StoreTwoBook
import com.cyvato.kbreader.AppHarness
import com.cyvato.kbreader.R
import com.cyvato.kbreader.databinding.ActivityMainBinding
import com.cyvato.kbreader.ui.adapter.StorePageAdapter
import com.cyvato.kbreader.ui.book.detail.BookDetailActivity
import com.cyvato.kbreader.ui.main.MainActivity
import com.cyvato.kbreader.ui.main.store.StoreFragment
import com.cyvato.kbreader.ui.main.store.StorePageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The store tab in the main screen: the stand-in's recommend page and a tap on one of its books. */
@RunWith(RobolectricTestRunner::class)
class StoreTabTest {

    @Test
    fun storeTab_showsTheRecommendModules_andABookTapOpensItsDetail() {
        AppHarness.freshStart()
        PrefsStore.put("is_default_shelf_loaded", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (activity.binding as ActivityMainBinding).viewPager.setCurrentItem(1, false)
        AppHarness.await { (activity.supportFragmentManager.findFragmentByTag("f1") as? StoreFragment)?.isResumed == true }
        val store = activity.supportFragmentManager.findFragmentByTag("f1") as StoreFragment
        AppHarness.await { (store.childFragmentManager.findFragmentByTag("f0") as? StorePageFragment)?.isResumed == true }
        val page = store.childFragmentManager.findFragmentByTag("f0") as StorePageFragment
        val list: RecyclerView = page.binding.recyclerView
        val adapter = list.adapter as StorePageAdapter
        AppHarness.await { adapter.data.isNotEmpty() }

        // The sections of home/recommend, the banner of its featured books and the "like" switch.
        val titles = adapter.data.filterIsInstance<StoreSubmodule>().map { it.name }
        assertTrue(titles.toString(), titles.containsAll(listOf("主编力荐", "新书速递", "精品好书")))
        assertEquals(3, adapter.bannerItems.size)
        assertNotNull(adapter.banner)

        // The first row of the push section pairs book 1 with book 5; its left half opens book 1.
        val row = adapter.data.indexOfFirst { it is StoreTwoBook } + adapter.headerLayoutCount
        assertEquals(1, (adapter.getItem(row - adapter.headerLayoutCount) as StoreTwoBook).books[0].id)
        list.scrollToPosition(row)
        AppHarness.await { list.findViewHolderForAdapterPosition(row) != null }
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.item_book_left)!!.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, started.component!!.className)
        assertEquals(1, (started.getSerializableExtra("book_info") as Item).id)
    }
}
