/*
 * Drives the shelf tab of MainActivity under Robolectric, against an emptied database and the
 * harness backend. It checks the rows and update badges shown, the five-minute limit on server
 * update checks, and removal in edit mode. setUp runs before each test and gives it a reset app
 * and an empty database. Each test then inserts its own books through shelve and opens the screen
 * through openShelf. Loads and server calls finish asynchronously, so every check polls through
 * AppHarness.await before it asserts.
 */
package com.cyvato.kbreader.shelf

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiProvider
import app.db.entity.BookInfo
import app.db.entity.BookShelf
import app.image.PrefsStore
import app.login.LoginManager
import app.model2.Item
import app.model2.ListData
import app.network.adapter.NetworkResponse
import com.cyvato.kbreader.AppHarness
import com.cyvato.kbreader.R
import com.cyvato.kbreader.databinding.ActivityMainBinding
import com.cyvato.kbreader.start.logIn
import com.cyvato.kbreader.ui.adapter.ShelfAdapter
import com.cyvato.kbreader.ui.book.detail.BookDetailActivity
import com.cyvato.kbreader.ui.book.search.SearchActivity
import com.cyvato.kbreader.ui.main.MainActivity
import com.cyvato.kbreader.ui.main.shelf.ShelfFragment
import com.cyvato.kbreader.ui.main.shelf.ShelfViewModel
import com.cyvato.kbreader.ui.read.ReadActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The shelf tab: rows of the database, the update check, and removing books in edit mode. */
@RunWith(RobolectricTestRunner::class)
class ShelfTest {
    @Before
    fun setUp() {
        AppHarness.freshStart()
        // The later size checks expect exactly the rows each test inserts, so this flag is set
        // before the database is emptied and any screen opens.
        PrefsStore.put("is_default_shelf_loaded", true)
        freshDb()
    }

    /**
     * Writes a BookShelf row and a BookInfo row under the same id, so each shelved book has both.
     * The path stays null for server books and holds a file only for a local one, as with id -1
     * below.
     */
    private fun shelve(id: Int, name: String, path: String? = null, cover: String = "") = inDb {
        bookShelfDao().insertAll(BookShelf(id, System.currentTimeMillis(), path, 0x30))
        bookInfoDao().insertAll(BookInfo(id, 0, cover, name))
    }

    /**
     * Reads the hasNew flag from the stored row, so badge checks don't depend on what the screen
     * has drawn yet.
     */
    private fun hasNew(id: Int) = inDb { bookShelfDao().findById(id).hasNew }

    private fun openShelf(): Pair<ActivityController<MainActivity>, ShelfFragment> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        (activity.binding as ActivityMainBinding).viewPager.setCurrentItem(0, false)
        // Setting the page does not resume the fragment at once, so this waits for the fragment
        // tagged f0 to be resumed before casting it.
        AppHarness.await { activity.supportFragmentManager.findFragmentByTag("f0")?.isResumed == true }
        return controller to activity.supportFragmentManager.findFragmentByTag("f0") as ShelfFragment
    }

    /**
     * Reads only attached child views, so the result holds the rows currently laid out, not the
     * whole adapter. mapNotNull drops rows that have no name view.
     */
    private fun names(list: RecyclerView) = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.name)?.text?.toString() }

    @Test
    fun shelfTab_showsTheDatabaseRowsAndBadges_againAfterRecreating_andOpensTheBooks() {
        shelve(1, "星河剑歌")
        shelve(5, "春深锦绣")
        val (first, fragment) = openShelf()
        AppHarness.await { names(fragment.binding.rvShelf).size == 2 }
        // The first check asks the server about every book since time 0: both have updates.
        AppHarness.await { hasNew(1) && hasNew(5) }
        // The mode chosen here must survive destroying the activity: the second openShelf expects
        // a layout manager that is not a grid.
        fragment.binding.ivShelfMode.performClick() // grid -> list
        // Tearing down the first activity before building the second makes the second shelf load
        // its rows and mode again.
        first.pause().stop().destroy()

        val (second, again) = openShelf()
        val list = again.binding.rvShelf
        AppHarness.await { names(list).size == 2 }
        assertEquals(setOf("星河剑歌", "春深锦绣"), names(list).toSet())
        assertTrue(list.layoutManager !is GridLayoutManager)
        // Both rows show the update view because the flags set by the first check were stored.
        assertTrue((0 until 2).all { list.getChildAt(it).findViewById<TextView>(R.id.update)!!.visibility == View.VISIBLE })
        assertEquals("尚未开始阅读", list.getChildAt(0).findViewById<TextView>(R.id.lastReadChap)!!.text)
        // A long press opens the book's detail, the search button the search screen.
        list.getChildAt(0).performLongClick()
        assertEquals(BookDetailActivity::class.java.name, Shadows.shadowOf(second.get()).nextStartedActivity.component!!.className)
        again.binding.ivShelfSearch.performClick()
        assertEquals(SearchActivity::class.java.name, Shadows.shadowOf(second.get()).nextStartedActivity.component!!.className)
        // A tap opens the book in the reader.
        list.getChildAt(0).performClick()
        val read = Shadows.shadowOf(second.get()).nextStartedActivity
        assertEquals(ReadActivity::class.java.name, read.component!!.className)
        // The reader receives the tapped row's book as a serializable Item under the key book.
        assertEquals(names(list)[0], (read.getSerializableExtra("book") as Item).name)
    }

    @Test
    fun refresh_asksTheServerForUpdatesAtMostEveryFiveMinutes() {
        shelve(1, "星河剑歌")
        val viewModel = ShelfViewModel()
        // Passing true requests a refresh. The first one asks the server and stores
        // shelf_last_update_time.
        viewModel.getShelfList(true)
        AppHarness.await { hasNew(1) }
        val checkedAt = PrefsStore.prefs.getLong("shelf_last_update_time", 0L)
        assertTrue(checkedAt > 0)

        // Within five minutes a refresh reads the rows again but leaves the server alone.
        inDb { bookShelfDao().update(listOf(bookShelfDao().findById(1).apply { hasNew = false })) }
        viewModel.getShelfList(true)
        AppHarness.await { viewModel.adapter.data.firstOrNull()?.hasNew == false }
        assertEquals(checkedAt, PrefsStore.prefs.getLong("shelf_last_update_time", 0L))

        // Five minutes later the server is asked again (since the last check: nothing new).
        PrefsStore.put("shelf_last_update_time", checkedAt - 300_001L)
        viewModel.getShelfList(true)
        // The rewound value lies below checkedAt, so this holds only once the new check stores a
        // fresh time.
        AppHarness.await { PrefsStore.prefs.getLong("shelf_last_update_time", 0L) >= checkedAt }
        assertFalse(hasNew(1))
    }

    @Test
    fun editMode_selectAllAndRemove_deletesTheFilesTheRowsAndTheServerShelf() {
        logIn(AppHarness.backend(), "13800000001") // the server shelf of this user: 1, 3, 6
        // The local book's text and cover are placed in the app's LocalBooks folder, so that
        // removal can be checked by whether the files still exist.
        val dir = RuntimeEnvironment.getApplication().getExternalFilesDir("LocalBooks")!!
        val txt = File(dir, "雨夜.txt").apply { writeText("第一章 雨\n雨一直下。") }
        val cover = File(dir, "雨夜_COVER_1.jpg").apply { writeBytes(byteArrayOf(1)) }
        shelve(1, "星河剑歌")
        shelve(3, "烽烟北望")
        shelve(-1, "雨夜", txt.absolutePath, cover.absolutePath)
        val (_, fragment) = openShelf()
        val adapter = fragment.binding.rvShelf.adapter as ShelfAdapter
        AppHarness.await { adapter.data.size == 3 }

        fragment.binding.ivShelfDelete.performClick()
        assertTrue(adapter.editMode)
        // Pressing delete enters edit mode and shows a popup with select all and remove. Its
        // content is taken from the latest PopupWindow.
        val popup = shadowPopupContent()
        popup.findViewById<TextView>(R.id.tv_shelf_select_all)!!.performClick()
        assertEquals(setOf(1, 3, -1), adapter.selectedIds)
        popup.findViewById<TextView>(R.id.tv_shelf_remove)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Edit mode ends last, after the rows, the files and the server shelf are gone.
        AppHarness.await { !adapter.editMode && adapter.data.isEmpty() && inDb { bookShelfDao().getAll().isEmpty() } }
        assertFalse(txt.exists() || cover.exists())
        assertTrue(inDb { listOf(1, 3, -1).all { bookInfoDao().findById(it) == null } })
        // The cast to Success makes a failed call fail the test.
        val serverShelf = runBlocking { ApiProvider.service.getBuddyShelf(0) as NetworkResponse.Success<ListData<BookInfo>> }
        // Of the server shelf 1, 3, 6, only 6 remains, so both server books were removed there.
        assertEquals(listOf(6), serverShelf.data.list.map { it.id })
    }

    @Test
    fun editMode_aRemovalTheServerRefuses_showsTheFailure() {
        shelve(1, "星河剑歌")
        // A login the server no longer knows: it answers the removal with code 100.
        LoginManager.loginToken = "expired"
        val (_, fragment) = openShelf()
        val adapter = fragment.binding.rvShelf.adapter as ShelfAdapter
        AppHarness.await { adapter.data.size == 1 }

        fragment.binding.ivShelfDelete.performClick()
        val popup = shadowPopupContent()
        popup.findViewById<TextView>(R.id.tv_shelf_select_all)!!.performClick()
        popup.findViewById<TextView>(R.id.tv_shelf_remove)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Edit mode still ends on failure. Only the failure toast appears, never the success one.
        AppHarness.await { !adapter.editMode && ShadowToast.showedToast("移出书架失败") }
        assertFalse(ShadowToast.showedToast("已移出书架"))
    }

    /** The edit-mode popup: the latest PopupWindow shown. */
    private fun shadowPopupContent() = Shadows.shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
}
