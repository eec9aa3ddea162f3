/*
 * Drives MainActivity under Robolectric to check the tab pager, the double back press that quits,
 * the one-time default shelf import and the jump into reading at start. Each test first calls
 * AppHarness.freshStart. It then builds the activity either through main(), which marks the
 * default shelf as loaded so no import runs, or directly, so the first-launch import happens.
 * Fragment attachment, the import and book opening all finish after setup returns, so checks wait
 * through AppHarness.await instead of asserting at once.
 */
package com.cyvato.kbreader.start

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.image.PrefsStore
import com.cyvato.kbreader.AppHarness
import com.cyvato.kbreader.databinding.ActivityMainBinding
import com.cyvato.kbreader.db.ReaderDB
import com.cyvato.kbreader.ui.main.MainActivity
import com.cyvato.kbreader.ui.main.mine.MineFragment
import com.cyvato.kbreader.ui.main.shelf.ShelfFragment
import com.cyvato.kbreader.ui.main.shelf.ShelfViewModel
import com.cyvato.kbreader.ui.read.ReadActivity
import app.read.page.ReadConfig
import org.robolectric.Shadows.shadowOf
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The main screen: its tabs, leaving it with back, and the first launch's default shelf. */
@RunWith(RobolectricTestRunner::class)
class MainTests {

    /**
     * The flag is stored before the activity is built, so its startup already sees the default
     * shelf as loaded and starts no import.
     */
    private fun main(): MainActivity {
        PrefsStore.put("is_default_shelf_loaded", true)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @Test
    fun tabs_showTheirPages() {
        AppHarness.freshStart()
        val activity = main()
        val binding = activity.binding as ActivityMainBinding
        val navigator = binding.tabIndicator.navigator as CommonNavigator
        // The pager holds five pages, and title view 3 is the fourth tab.
        assertEquals(5, binding.viewPager.adapter!!.itemCount)
        (navigator.getPagerTitleView(3) as View).performClick()
        // The pager's fragments are looked up by tag "f" plus position, and the page attaches
        // after the click, so the test polls until it is present.
        AppHarness.await { activity.supportFragmentManager.findFragmentByTag("f3") is MineFragment }
        assertEquals(3, binding.viewPager.currentItem)
    }

    @Test
    fun back_twiceWithinTwoSeconds_quits() {
        AppHarness.freshStart()
        val activity = main()
        activity.onBackPressed()
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // A second press after the 2 s window only shows the tip again (the app reads the wall clock).
        Thread.sleep(2100)
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        // This press comes right after the tip was shown again, so it falls inside the new 2 s
        // window and finishes the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun firstLaunch_importsTheDefaultShelfOnce() {
        AppHarness.freshStart()
        // The activity is built directly, not through main(), so the default-shelf flag is not set
        // here and the first-launch import runs.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        AppHarness.await { PrefsStore.prefs.getBoolean("is_default_shelf_loaded", false) }
        val db = ReaderDB.getInstance()
        // The DAO queries run on Dispatchers.IO, and runBlocking holds the test until they return.
        runBlocking(Dispatchers.IO) {
            // Shelf ids 1 and 5 must be on the shelf, and each must also have a book info row.
            assertTrue(db.bookShelfDao.all.map { it.id }.containsAll(listOf(1, 5)))
            assertTrue(listOf(1, 5).all { db.bookInfoDao.findById(it) != null })
        }
    }

    @Test
    fun continueReadingAtStart_opensTheLastReadBook() {
        AppHarness.freshStart()
        // A first launch puts the default shelf in place.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        AppHarness.await { PrefsStore.prefs.getBoolean("is_default_shelf_loaded", false) }
        val settings = ReadConfig.getInstance()
        // ReadConfig is one shared instance, so the finally block turns this setting off again for
        // later tests.
        settings.continueAfterStartup = true
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // peekNextStartedActivity leaves the intent queued, so the assertion below can still
            // take it with nextStartedActivity.
            AppHarness.await { shadowOf(activity).peekNextStartedActivity() != null }
            assertEquals(0, (activity.binding as ActivityMainBinding).viewPager.currentItem)
            assertEquals(ReadActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
            // A later reload of the shelf, as a pull-to-refresh makes, opens no book again.
            val shelf = activity.supportFragmentManager.findFragmentByTag("f0") as ShelfFragment
            var loads = 0
            // Counting starts only after observe, and before is read afterwards, so a value
            // delivered on subscription is not taken as a reload.
            ViewModelProvider(shelf)[ShelfViewModel::class.java].loading.observe(shelf) { loads++ }
            val before = loads
            ShelfFragment.refreshShelf(shelf)
            AppHarness.await { loads > before }
            // The first start was already consumed above, so null means the reload started no
            // second activity.
            assertNull(shadowOf(activity).nextStartedActivity)
        } finally {
            settings.continueAfterStartup = false
        }
    }
}
