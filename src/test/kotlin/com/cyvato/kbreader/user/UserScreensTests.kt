/*
 * Opens the user screens as the app does and checks them against data read straight from
 * ApiProvider.service. Each test starts with AppHarness.freshStart(), usually logs a seed user in
 * with logIn, reads the expected numbers from the API, and waits until the screen shows the same.
 * Small helpers unwrap a Success, find a fragment's recyclerView, scroll a row into view and
 * return it, and click the positive button of the latest dialog. The tests cover the own homepage
 * with counted tabs and comment deletion, another user's shelf, and avatar, nickname and shelf
 * privacy edits followed by logout. They also cover paged reply and like messages.
 */
package com.cyvato.kbreader.user

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import api.ApiProvider
import app.login.LoginManager
import app.model2.SettingMenuItem
import app.network.adapter.NetworkResponse
import com.cyvato.kbreader.AppHarness
import com.cyvato.kbreader.R
import com.cyvato.kbreader.databinding.ActivityCommonListBinding
import com.cyvato.kbreader.databinding.ActivityUserHomePageBinding
import com.cyvato.kbreader.start.logIn
import com.cyvato.kbreader.ui.user.homepage.UserHomepageActivity
import com.cyvato.kbreader.ui.user.homepage.UserHomepageFragment
import com.cyvato.kbreader.ui.user.info.UserInfoActivity
import com.cyvato.kbreader.ui.user.message.UserMessageActivity
import com.cyvato.kbreader.ui.user.message.UserMessagePageFragment
import com.cyvato.kbreader.ui.user.shelf.UserShelfActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The user homepage, a user's full shelf, the user info screen and the messages, as the app opens them. */
@RunWith(RobolectricTestRunner::class)
class UserScreensTests {

    companion object {
        /** A 1x1 PNG picture. */
        val PNG: ByteArray = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==")
    }

    /**
     * The cast throws ClassCastException on a Failure, so a failing API call stops the test right
     * there.
     */
    private fun <T> data(response: NetworkResponse<T>): T = (response as NetworkResponse.Success<T>).data

    private fun list(fragment: androidx.fragment.app.Fragment): RecyclerView =
        fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!

    /** The row at the adapter position, scrolled into view. */
    private fun row(rows: RecyclerView, position: Int): android.view.View {
        // A row has a view holder only once it is laid out. So the list is scrolled there first,
        // and the holder is waited for.
        rows.scrollToPosition(position)
        AppHarness.await { rows.findViewHolderForAdapterPosition(position) != null }
        return rows.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * This works only when the latest dialog is an AlertDialog; any other dialog type throws on
     * the cast.
     */
    private fun confirm() =
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    @Test
    fun homepage_showsHeaderShelfAndCountedTabs_andDeletesOwnComment() {
        val server = AppHarness.freshStart()
        val id = logIn(server, "13800000002")
        // "user_id" 0 is the signed-in user's own page.
        val activity = Robolectric.buildActivity(UserHomepageActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), UserHomepageActivity::class.java).putExtra("user_id", 0)).setup().get()
        val binding = activity.binding as ActivityUserHomePageBinding
        // The comments of the logged-in user's id give the total that the first tab title must
        // show.
        val comments = runBlocking { data(ApiProvider.service.getBuddyComments(id, 1, 20)) }
        AppHarness.await { binding.headerInfo.nicknameText.text.toString() == "青灯夜读" }
        AppHarness.await { binding.bookList.tvStoreBookName2.text.isNotEmpty() }
        // The shelf count text need only contain a 2.
        assertTrue(binding.shelfCount.text.toString().contains("2"))
        AppHarness.await { activity.titles[0].contains(comments.total.toString()) }
        // The story tabs load their first page when they are first shown.
        binding.viewPager.currentItem = 1
        // Each story tab's title must come to show a count of 1 after the tab is first shown.
        AppHarness.await { activity.titles[1].contains("1") }
        binding.viewPager.currentItem = 2
        AppHarness.await { activity.titles[2].contains("1") }
        binding.viewPager.currentItem = 0

        // The comments page is the UserHomepageFragment whose position argument is 0.
        val page = activity.supportFragmentManager.fragments.first { it is UserHomepageFragment && it.arguments!!.getInt("position") == 0 }
        val rows = list(page)
        // The adapter must hold at least the API total, and row 0 must be laid out before its
        // delete view can be clicked.
        AppHarness.await { rows.adapter!!.itemCount >= comments.total && rows.findViewHolderForAdapterPosition(0) != null }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.userCommentDelete)!!.performClick()
        confirm()
        // Deletion is checked three ways: the server total drops by one, the tab title follows,
        // and the first comment's id is gone. With a total of 5, for example, the title must come
        // to contain 4.
        AppHarness.await { runBlocking { data(ApiProvider.service.getBuddyComments(id, 1, 20)).total } == comments.total - 1 }
        AppHarness.await { activity.titles[0].contains((comments.total - 1).toString()) }
        assertFalse(runBlocking { data(ApiProvider.service.getBuddyComments(id, 1, 20)) }.list.any { it.commentId == comments.list[0].commentId })
    }

    @Test
    fun userShelf_listsTheOwnersBooks() {
        AppHarness.freshStart()
        // User 1's info is passed in the user_homepage_info extra. The header nickname and the
        // book list are then checked against that user.
        val owner = runBlocking { data(ApiProvider.service.getBuddyInfo(1)) }
        val intent = Intent(RuntimeEnvironment.getApplication(), UserShelfActivity::class.java).putExtra("user_homepage_info", owner)
        val activity = Robolectric.buildActivity(UserShelfActivity::class.java, intent).setup().get()
        val books = runBlocking { data(ApiProvider.service.getBuddyList(1, 1, 20)) }
        val adapter = activity.viewModel.userShelfAdapter
        // Once the adapter holds as many rows as the API total, names are compared in order with
        // page 1 of up to 20 books.
        AppHarness.await { adapter.data.size == books.total }
        assertEquals(books.list.map { it.name }, adapter.data.map { (it as app.model2.Item).name })
        assertEquals("墨上书生", activity.headerBinding.homepageInfo.nicknameText.text.toString())
        AppHarness.await { activity.headerBinding.titleText.text.toString().contains(books.total.toString()) }
    }

    @Test
    fun userInfo_uploadsAvatar_capsNickname_setsPrivacy_andLogsOut() {
        val server = AppHarness.freshStart()
        logIn(server, "13912345601")
        // The avatar before the upload is kept so that the change can be detected afterwards.
        val before = runBlocking { data(ApiProvider.service.getUserInfo()) }
        val activity = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        val rows = (activity.binding as ActivityCommonListBinding).recyclerView
        // The adapter's item list is cast once. The waits below read the shelf privacy item's desc
        // from it.
        @Suppress("UNCHECKED_CAST") val items = activity.settingMenuAdapter.data as List<SettingMenuItem>
        AppHarness.await { items.first { it.title == R.string.setting_privacy_shelf }.desc == "所有人" }

        // The avatar: the picker answers with a picture, which is uploaded.
        val picture = File(activity.cacheDir, "avatar.png").apply { writeBytes(PNG) }
        activity.userAvatar.performClick()
        // The avatar click must start an activity for result. The shadow then hands back RESULT_OK
        // with the file's Uri as data.
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        AppHarness.await { ShadowToast.getTextOfLatestToast() == "头像已提交，审核通过后生效" }
        // The uploaded avatar must differ from the one read before the upload.
        assertNotEquals(before.avatar, runBlocking { data(ApiProvider.service.getUserInfo()).avatar })

        // The nickname: at most 10 characters go in.
        row(rows, 1).performClick()
        // Row positions map to rows: 1 is the nickname, 2 is shelf privacy and 7 is logout.
        val edit = ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.commonEditText)!!
        edit.setText("一二三四五六七八九十十一")
        // Twelve characters are typed and only the first 10 stay, so the field itself caps the
        // input.
        assertEquals("一二三四五六七八九十", edit.text.toString())
        confirm()
        AppHarness.await { runBlocking { data(ApiProvider.service.getUserInfo()).nickname } == "一二三四五六七八九十" }

        // The shelf's privacy: only the user may see it now.
        row(rows, 2).performClick()
        val choice = ShadowDialog.getLatestDialog() as AlertDialog
        // Position 1 of the choice list is picked before confirming. The server's hideShelf must
        // become 1, and the row's desc must follow.
        choice.listView.performItemClick(choice.listView, 1, 1)
        confirm()
        AppHarness.await { runBlocking { data(ApiProvider.service.getBuddySetting()).hideShelf } == 1 }
        AppHarness.await { items.first { it.title == R.string.setting_privacy_shelf }.desc == "仅自己" }

        // Logout closes the screen.
        row(rows, 7).performClick()
        // Row 7 logs out. After the screen finishes, the session is gone and getUserInfo fails.
        AppHarness.await { activity.isFinishing }
        assertFalse(LoginManager.isLoggedIn())
        assertTrue(runBlocking { ApiProvider.service.getUserInfo() } is NetworkResponse.Failure)
    }

    @Test
    fun messages_listRepliesPageByPage_andLikes() {
        val server = AppHarness.freshStart()
        // Someone else replies 21 times to the user's comment and likes it.
        logIn(server, "13912345602")
        // The comment is added by the first user, then read back as list[0] of getBuddyComments(0,
        // 1, 20).
        val comment = runBlocking { ApiProvider.service.addComment(1, 2, 0, 0, "长街的灯真好", 0, 9); data(ApiProvider.service.getBuddyComments(0, 1, 20)).list[0] }
        logIn(server, "13912345603")
        runBlocking {
            // A second user sends 21 replies, one more than a page of 20, and likes the comment.
            repeat(21) { ApiProvider.service.addComment(1, 2, comment.commentId, 0, "回复$it", 0, null) }
            ApiProvider.service.likeComment(comment.commentId)
        }
        // Logging back in as the commenter makes the reply and like messages that user's.
        logIn(server, "13912345602")
        val replies = runBlocking { data(ApiProvider.service.getReplyMessages(1, 20)) }
        assertEquals(21, replies.total)

        val activity = Robolectric.buildActivity(UserMessageActivity::class.java).setup().get()
        val pages = { activity.supportFragmentManager.fragments.filterIsInstance<UserMessagePageFragment>() }
        AppHarness.await { pages().isNotEmpty() }
        val rows = list(pages()[0])
        // The first page shows 20 rows. Scrolling to the last row is repeated inside await until
        // the load-more brings the adapter to 21.
        AppHarness.await { rows.adapter!!.itemCount >= 20 }
        // Scrolling to the end asks for the second page.
        AppHarness.await {
            rows.scrollToPosition(rows.adapter!!.itemCount - 1)
            (rows.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.size == 21
        }
        val adapter = rows.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        // The first 20 rows must match page 1 from the API in content and order.
        assertEquals(replies.list.map { it.content }, adapter.data.take(20).map { (it as app.model2.UserCommentReply).content })
        // Pulling to refresh starts the paging over: the next load-more asks for page 2 again.
        val refresh = rows.parent as androidx.swiperefreshlayout.widget.SwipeRefreshLayout
        (androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The refresh listener is read through reflection from the private mListener field and
        // called directly, as a pull would. The adapter then falls back to 20 rows.
        AppHarness.await { adapter.data.size == 20 }
        // Scrolling to the end again must bring the adapter back to 21, so the paging restarted at
        // page 2 after the refresh.
        AppHarness.await {
            rows.scrollToPosition(rows.adapter!!.itemCount - 1)
            adapter.data.size == 21
        }

        // Switching the pager to the second tab creates the likes page.
        activity.binding.let { (it as com.cyvato.kbreader.databinding.ActivityUserMessageBinding).viewPager.currentItem = 1 }
        AppHarness.await { pages().size == 2 && list(pages()[1]).adapter!!.itemCount > 0 }
        val likes = list(pages()[1]).adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        AppHarness.await { likes.data.size == 1 }
        // The one like row carries the liked comment's text as mainContent.
        assertEquals("长街的灯真好", (likes.data[0] as app.model2.UserCommentReply).mainContent)
        // The like total from the API is checked only to be non-zero.
        assertNotEquals(0, runBlocking { data(ApiProvider.service.getLikeMessages(1, 20)) }.total)
    }
}
