/*
 * Drives the story tab and the screens it opens against the server that AppHarness.freshStart
 * returns, checking outcomes through ApiProvider.service calls as well as the views. storyTab
 * opens the main screen on its last tab and waits down through the nested pagers to the first
 * page's list. row then waits for a given story's row, scrolls to it and returns its view. Screens
 * started from the tab are built with screens.build from the intent Robolectric recorded, so the
 * rule closes them when each test ends. Logging in happens either before the tab is opened or in
 * the middle of a test, which decides whether a praise click opens the login screen or reaches the
 * server.
 */
package com.cyvato.kbreader.user

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import api.ApiProvider
import app.image.PrefsStore
import app.network.adapter.NetworkResponse
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyvato.kbreader.AppHarness
import com.cyvato.kbreader.R
import com.cyvato.kbreader.data.Story
import com.cyvato.kbreader.databinding.ActivityMainBinding
import com.cyvato.kbreader.databinding.ActivityStoryArticleBinding
import com.cyvato.kbreader.databinding.ActivityStoryEssayBinding
import com.cyvato.kbreader.start.logIn
import com.cyvato.kbreader.ui.main.MainActivity
import com.cyvato.kbreader.ui.main.story.StoryFragment
import com.cyvato.kbreader.ui.main.story.StoryPageFragment
import com.cyvato.kbreader.ui.story.StoryArticleActivity
import com.cyvato.kbreader.ui.story.StoryDetailActivity
import com.cyvato.kbreader.ui.story.StoryEssayActivity
import com.cyvato.kbreader.ui.user.login.LoginActivity
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.runBlocking
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The story tab, a story's page, and writing an article and an essay, as the app opens them. */
@RunWith(RobolectricTestRunner::class)
class StoryScreensTests {

    /** A story's like reaches the story tab's row after the server has taken it, so the screens are closed with the test. */
    @get:Rule
    val screens = AppHarness.Screens()

    /**
     * Any response other than Success fails the cast and the test with it.
     */
    private fun <T> data(response: NetworkResponse<T>): T = (response as NetworkResponse.Success<T>).data

    /**
     * The story is fetched fresh on each call, so likeCount and isLiked reflect the server's
     * current state. An id missing from the first 100 stories makes first throw.
     */
    private fun story(id: Int): Story = runBlocking { data(ApiProvider.service.getStoryList(1, 100)).list.first { it.id == id } }

    /** The main screen on its story tab (the last, icon-only one) and the tab's story list. */
    private fun storyTab(): Triple<MainActivity, StoryFragment, RecyclerView> {
        // The default shelf is marked as loaded so that no first-launch import runs beside these
        // tests.
        PrefsStore.put("is_default_shelf_loaded", true)
        val activity = screens.build(MainActivity::class.java).setup().get()
        val navigator = (activity.binding as ActivityMainBinding).tabIndicator.navigator as CommonNavigator
        (navigator.getPagerTitleView(4) as View).performClick()
        // The tab's fragment attaches after the click, and its inner pager attaches its own page
        // "f0" later still, hence the two waits.
        AppHarness.await { activity.supportFragmentManager.findFragmentByTag("f4") is StoryFragment }
        val tab = activity.supportFragmentManager.findFragmentByTag("f4") as StoryFragment
        AppHarness.await { tab.childFragmentManager.findFragmentByTag("f0")?.view != null }
        // The story list is the RecyclerView inside the story tab's first inner page.
        val rows = (tab.childFragmentManager.findFragmentByTag("f0") as StoryPageFragment).requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        return Triple(activity, tab, rows)
    }

    /** The write button floating over the story tab opens the write dialog. */
    private fun writeDialog(tab: StoryFragment): android.app.Dialog {
        // Only the root's direct children are searched, and first throws if no floating action
        // button is among them.
        val root = tab.requireView() as android.view.ViewGroup
        (0 until root.childCount).map { root.getChildAt(it) }
            .first { it is com.google.android.material.floatingactionbutton.FloatingActionButton }.performClick()
        // The click shows the write dialog synchronously, so the latest dialog Robolectric
        // recorded is that dialog.
        return ShadowDialog.getLatestDialog()
    }

    private fun row(rows: RecyclerView, id: Int): View {
        val adapter = rows.adapter as BaseQuickAdapter<*, *>
        AppHarness.await { adapter.data.any { (it as Story).id == id } }
        // Adapter positions count header rows ahead of the data. For example, one header and a
        // story at data index 2 give position 3.
        val position = adapter.data.indexOfFirst { (it as Story).id == id } + adapter.headerLayoutCount
        rows.scrollToPosition(position)
        // The holder exists only once the scroll has been laid out, so the test waits for it
        // before reading the row's view.
        AppHarness.await { rows.findViewHolderForAdapterPosition(position) != null }
        return rows.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun feed_listsPublishedStories_andPraiseNeedsLogin() {
        val server = AppHarness.freshStart()
        val (activity, _, rows) = storyTab()
        val published = runBlocking { data(ApiProvider.service.getStoryList(1, 20)) }
        // The list pages in as it loads, so the test waits until it holds every published story
        // the server counts.
        AppHarness.await { (rows.adapter as BaseQuickAdapter<*, *>).data.size == published.total }

        // No user is logged in yet, so the praise click opens the login screen instead of liking.
        row(rows, 1).findViewById<View>(R.id.praiseOrCancelText)!!.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        logIn(server, "13912345604")
        val likes = story(1).likeCount
        row(rows, 1).findViewById<View>(R.id.praiseOrCancelText)!!.performClick()
        // The like reaches the server asynchronously, so the test polls the server's count, not
        // the row.
        AppHarness.await { story(1).likeCount == likes + 1 }
        assertEquals(1, story(1).isLiked)
        // The row is looked up again on each poll because the list may rebind it to a new view
        // after the like.
        AppHarness.await { row(rows, 1).findViewById<TextView>(R.id.praiseOrCancelText)!!.text.toString() == (likes + 1).toString() }
    }

    @Test
    fun detail_commentsAtMost250Characters_andLikes() {
        val server = AppHarness.freshStart()
        logIn(server, "13912345605")
        val (activity, _, rows) = storyTab()
        row(rows, 1).findViewById<View>(R.id.articleLayout)!!.performClick()
        val detail = screens.build(StoryDetailActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // The comment total before posting is the baseline the new comment is counted against.
        val comments = runBlocking { data(ApiProvider.service.getStoryComments(1, 1, 20)).total }

        detail.editBinding.firstText.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val edit = dialog.findViewById<TextView>(R.id.commentEdit)!!
        edit.text = "好".repeat(300)
        // Setting 300 characters leaves 250 in the field, so the comment box caps its length at
        // 250.
        assertEquals(250, edit.text.length)
        dialog.findViewById<View>(R.id.scoreText)!!.performClick()
        AppHarness.await { runBlocking { data(ApiProvider.service.getStoryComments(1, 1, 20)).total } == comments + 1 }
        // The stored comment is exactly the 250 characters left in the field.
        assertTrue(runBlocking { data(ApiProvider.service.getStoryComments(1, 1, 20)) }.list.any { it.content == "好".repeat(250) })

        val likes = story(1).likeCount
        detail.editBinding.secondText.performClick()
        AppHarness.await { story(1).likeCount == likes + 1 }
    }

    @Test
    fun article_isWrittenFromTheStoryTab() {
        val server = AppHarness.freshStart()
        val id = logIn(server, "13912345606")
        val (activity, tab, _) = storyTab()
        val write = writeDialog(tab)
        // The write dialog fills its question list asynchronously, and the test waits for all
        // three items before choosing an article.
        AppHarness.await { write.findViewById<RecyclerView>(R.id.storyQuestionList)!!.adapter!!.itemCount == 3 }
        write.findViewById<View>(R.id.writeArticleLayout)!!.performClick()
        val article = screens.build(StoryArticleActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val binding = article.binding as ActivityStoryArticleBinding
        binding.titleEdit.setText("雨夜读书记")
        binding.contentEdit.setText("窗外下着雨，读完了一本好书。")
        binding.toolbar.menu.performIdentifierAction(R.id.storyPublish, 0)
        // The screen finishes only after publishing, so isFinishing marks the article as posted.
        AppHarness.await { article.isFinishing }
        val mine = runBlocking { data(ApiProvider.service.getBuddyStories(id, 0, 1, 20)) }
        assertEquals("雨夜读书记", mine.list[0].title)
        assertEquals("窗外下着雨，读完了一本好书。", mine.list[0].content)
    }

    @Test
    fun essay_isPostedWithItsPictures() {
        val server = AppHarness.freshStart()
        val id = logIn(server, "13912345607")
        val (activity, tab, _) = storyTab()
        writeDialog(tab).findViewById<View>(R.id.writeEssayLayout)!!.performClick()
        val essay = screens.build(StoryEssayActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val binding = essay.binding as ActivityStoryEssayBinding
        // What the picture picker hands back: two pictures of the device.
        val pictures = (1..2).map { i ->
            File(essay.cacheDir, "p$i.png").apply { writeBytes(UserScreensTests.PNG) }.let { LocalMedia.generateLocalMedia(it.absolutePath, "image/png") }
        }
        // The pictures are put straight into the adapter's selection, standing in for what the
        // picker returns, before publishing.
        essay.getViewModel().adapter.selectedImages.addAll(pictures)
        binding.inputEdit.setText("今天读到一句好话。")
        binding.toolbar.menu.performIdentifierAction(R.id.storyPublish, 0)
        AppHarness.await { essay.isFinishing }
        val mine = runBlocking { data(ApiProvider.service.getBuddyStories(id, 1, 1, 20)) }
        assertEquals("今天读到一句好话。", mine.list[0].content)
        // Both selected pictures must arrive with the essay on the server.
        assertEquals(2, mine.list[0].images.size)
    }
}
