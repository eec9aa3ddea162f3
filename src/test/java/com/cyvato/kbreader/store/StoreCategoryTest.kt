/*
 * Robolectric test of the category tab inside MainActivity. It switches the main pager to item 2
 * and waits for CategoryFragment to resume. On the tab's inner pager, it checks the first page's
 * mixed item list and the last page's topic list. A tap on a row of each must start the matching
 * detail activity with the tapped item as a Parcelable extra. Fragments are found by the "f" +
 * position tags that ViewPager2's FragmentStateAdapter gives them by default.
 */
package com.cyvato.kbreader.store

import androidx.recyclerview.widget.RecyclerView
import app.image.PrefsStore
import com.cyvato.kbreader.AppHarness
import com.cyvato.kbreader.data.CategoryItem
import com.cyvato.kbreader.data.SubjectItem
import com.cyvato.kbreader.databinding.ActivityMainBinding
import com.cyvato.kbreader.ui.adapter.CategoryItemAdapter
import com.cyvato.kbreader.ui.adapter.CategorySubjectAdapter
import com.cyvato.kbreader.ui.book.category.CategoryDetailActivity
import com.cyvato.kbreader.ui.book.category.SubjectDetailActivity
import com.cyvato.kbreader.ui.main.MainActivity
import com.cyvato.kbreader.ui.main.category.CategoryFragment
import com.cyvato.kbreader.ui.main.category.CategoryPageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The category tab: a page per top category with its sub-categories and tags, then the topics. */
@RunWith(RobolectricTestRunner::class)
class StoreCategoryTest {

    @Test
    fun categoryTab_showsSubCategoriesTagsAndTopics_andTapsOpenTheirLists() {
        AppHarness.freshStart()
        // Stored before the activity is built, so MainActivity starts with the flag already set.
        PrefsStore.put("is_default_shelf_loaded", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pager = (activity.binding as ActivityMainBinding).viewPager
        // false jumps straight to the page, without animation.
        pager.setCurrentItem(2, false)
        AppHarness.await { (activity.supportFragmentManager.findFragmentByTag("f2") as? CategoryFragment)?.isResumed == true }
        val tab = activity.supportFragmentManager.findFragmentByTag("f2") as CategoryFragment
        // The tab's inner pager holds three pages.
        AppHarness.await { tab.binding.viewPager.adapter!!.itemCount == 3 }

        // Page 0 is the first top category: its sub-categories, the hot-label header, its tags.
        AppHarness.await { (tab.childFragmentManager.findFragmentByTag("f0") as? CategoryPageFragment)?.isResumed == true }
        val first = (tab.childFragmentManager.findFragmentByTag("f0") as CategoryPageFragment).binding.recyclerView
        val items = (first.adapter as CategoryItemAdapter).data
        assertEquals(listOf("玄幻", "都市", "历史"), items.filterIsInstance<CategoryItem>().map { it.name })
        // The list mixes item types: CategoryItem rows, a Boolean true for the hot-label header,
        // and String tags.
        assertTrue(items.contains(true) && items.filterIsInstance<String>().contains("热血"))
        clickAt(first, 0)
        // nextStartedActivity removes the Intent from the queue, so the topic tap below is read
        // fresh.
        val category = shadowOf(activity).nextStartedActivity
        assertEquals(CategoryDetailActivity::class.java.name, category.component!!.className)
        // 1101 is the id of the first sub-category, 玄幻.
        assertEquals(1101, category.getParcelableExtra<CategoryItem>("category")!!.id)

        // The last page lists the topics, one page of them, and a tap opens one.
        tab.binding.viewPager.setCurrentItem(2, false)
        AppHarness.await { (tab.childFragmentManager.findFragmentByTag("f2") as? CategoryPageFragment)?.isResumed == true }
        val topics = (tab.childFragmentManager.findFragmentByTag("f2") as CategoryPageFragment).binding.recyclerView
        val subjects = topics.adapter as CategorySubjectAdapter
        AppHarness.await { subjects.data.size == 3 }
        // After one page of three topics, the adapter's page field reads 2.
        assertEquals(2, subjects.page)
        clickAt(topics, 1)
        val topic = shadowOf(activity).nextStartedActivity
        assertEquals(SubjectDetailActivity::class.java.name, topic.component!!.className)
        // Row 1 carries the topic with id 2.
        assertEquals(2, topic.getParcelableExtra<SubjectItem>("subject")!!.id)
    }

    /**
     * Scrolls to the row and taps its item view once it has a view holder.
     */
    private fun clickAt(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        // findViewHolderForAdapterPosition returns null until the row is laid out, so the test
        // waits after scrolling.
        AppHarness.await { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }
}
