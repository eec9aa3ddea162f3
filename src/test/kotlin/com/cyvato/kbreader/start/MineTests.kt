/*
 * Drives the mine tab of MainActivity. mineMenu resets the app, opens the main screen and clicks
 * the fourth tab title. It then waits until the MineFragment tagged f3 has a view and its menu
 * list shows 8 rows. tap finds a row by its menuNameText title and clicks it. One test checks
 * which activity each entry starts and that night mode moves to dark. The other fills the cache
 * directory with a 2048-byte file, then checks that the clean-up dialog reports the size and that
 * confirming deletes the file and shows a toast.
 */
package com.cyvato.kbreader.start

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import app.image.PrefsStore
import com.cyvato.kbreader.AppHarness
import com.cyvato.kbreader.databinding.ActivityMainBinding
import com.cyvato.kbreader.ui.main.MainActivity
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import com.cyvato.kbreader.ui.book.history.HistoryActivity
import com.cyvato.kbreader.ui.main.mine.MineFragment
import com.cyvato.kbreader.ui.other.about.AboutUsActivity
import com.cyvato.kbreader.ui.other.feedback.FeedbackActivity
import com.cyvato.kbreader.ui.other.web.WebViewActivity
import com.cyvato.kbreader.ui.user.login.LoginActivity
import com.cyvato.kbreader.ui.user.preference.PreferenceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The mine tab: where each menu entry leads, and clearing the cache. */
@RunWith(RobolectricTestRunner::class)
class MineTests {

    /** The main screen with its mine tab selected, and the tab's menu. */
    private fun mineMenu(): Pair<MainActivity, RecyclerView> {
        AppHarness.freshStart()
        PrefsStore.put("is_default_shelf_loaded", true)
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navigator = (host.binding as ActivityMainBinding).tabIndicator.navigator as CommonNavigator
        (navigator.getPagerTitleView(3) as View).performClick()
        AppHarness.await { (host.supportFragmentManager.findFragmentByTag("f3") as? MineFragment)?.view != null }
        val list = (host.supportFragmentManager.findFragmentByTag("f3") as MineFragment).binding.menuList
        // Waiting for all 8 children means every menu row is laid out, which tap relies on.
        AppHarness.await { list.childCount == 8 }
        return host to list
    }

    private fun tap(list: RecyclerView, title: String) {
        // findViewHolderForAdapterPosition finds only laid-out rows, hence the !!. first throws
        // NoSuchElementException when no row has the given title.
        val position = (0 until list.adapter!!.itemCount).first { i ->
            val holder = list.findViewHolderForAdapterPosition(i)!!
            holder.itemView.findViewById<TextView>(com.cyvato.kbreader.R.id.menuNameText)!!.text == title
        }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun menuEntries_openTheirScreens() {
        val (host, list) = mineMenu()
        val expected = listOf(
            "阅读历史" to HistoryActivity::class.java,
            "我的消息" to LoginActivity::class.java, // nobody is logged in
            "偏好设置" to PreferenceActivity::class.java,
            "成为作者" to WebViewActivity::class.java,
            "意见反馈" to FeedbackActivity::class.java,
            "关于我们" to AboutUsActivity::class.java,
        )
        for ((title, screen) in expected) {
            tap(list, title)
            // nextStartedActivity removes the intent from the shadow's queue, so each loop pass
            // sees only the screen its own tap opened.
            val started = shadowOf(host).nextStartedActivity
            // The title is passed as the assertion message, so a failure names the menu entry that
            // went to the wrong screen.
            assertEquals(title, screen.name, started.component!!.className)
            // The preference screen opened from here is not the first-run setup, so is_first_setup
            // must be false. The default of true makes a missing extra fail too.
            if (screen == PreferenceActivity::class.java) assertFalse(started.getBooleanExtra("is_first_setup", true))
        }
        // Night mode cycles follow system -> dark -> light -> follow system.
        tap(list, "夜间模式")
        // From the follow-system default, a single tap must store MODE_NIGHT_YES under the
        // night_mode key.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, PrefsStore.prefs.getInt("night_mode", 0))
        // Back to the default so the recreated screens settle before the next test.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        AppHarness.await { true }
    }

    @Test
    fun clearCache_showsTheSizeAndClearsIt() {
        val (host, list) = mineMenu()
        // The cache is emptied first, so the only content is the 2048-byte file written next and
        // the reported size comes from it alone.
        host.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        File(host.cacheDir, "pages").apply { mkdirs() }
        File(host.cacheDir, "pages/chapter.txt").writeBytes(ByteArray(2048))
        tap(list, "清理缓存")
        fun message() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text.toString()
        // The dialog text is polled until it starts with the scan prefix, since the size may not
        // be there yet when the dialog first appears.
        AppHarness.await { message().startsWith("扫描到") }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val message = message()
        // 2048 bytes is 2 KB. The check fixes only the leading "2." and the unit ending, leaving
        // the number of decimals free.
        assertTrue(message, message.startsWith("扫描到 2.") && message.endsWith("KB 垃圾"))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Clearing is waited for until the pages directory is gone; only then is the completion
        // toast expected.
        AppHarness.await { !File(host.cacheDir, "pages").exists() }
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast())
    }
}
