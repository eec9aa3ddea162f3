/*
 * Opens the book screens under Robolectric the way the app does: a launcher or tap starts an
 * intent, and next builds the activity from that intent. AppHarness.await then polls until the
 * asynchronous loads settle. Server state is read back through ApiProvider.service with data(),
 * which casts each response to Success, so a failed call fails the test. detail fetches a book
 * from the server and launches BookDetailActivity from a bare host activity, and reviews continues
 * from that detail into the review list. Tests that touch the shelf, reviews or history log in
 * first, so their actions run as that user on the harness backend.
 */
package com.cyvato.kbreader.book

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import api.ApiProvider
import app.db.entity.BookInfo
import app.db.entity.BookShelf
import app.login.LoginManager
import app.model2.Item
import app.network.adapter.NetworkResponse
import com.cyvato.kbreader.AppHarness
import com.cyvato.kbreader.R
import com.cyvato.kbreader.data.BookComment
import com.cyvato.kbreader.databinding.ActivityBookDetailBinding
import com.cyvato.kbreader.databinding.ActivityChapterBinding
import com.cyvato.kbreader.databinding.ActivityCommonListBinding
import com.cyvato.kbreader.db.ReaderDB
import com.cyvato.kbreader.manager.WechatManage
import com.cyvato.kbreader.shelf.freshDb
import com.cyvato.kbreader.shelf.inDb
import com.cyvato.kbreader.start.logIn
import com.cyvato.kbreader.ui.adapter.ChapterPagingAdapter
import com.cyvato.kbreader.ui.book.chapter.ChapterActivity
import com.cyvato.kbreader.ui.book.comment.BookCommentActivity
import com.cyvato.kbreader.ui.book.comment.BookCommentDetailActivity
import com.cyvato.kbreader.ui.book.detail.BookDetailActivity
import com.cyvato.kbreader.ui.book.history.HistoryActivity
import com.cyvato.kbreader.ui.book.history.HistoryViewModel
import com.cyvato.kbreader.ui.read.ReadActivity
import com.cyvato.kbreader.ui.user.vip.VipActivity
import kotlinx.coroutines.Dispatchers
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Book detail, chapter list, reviews, review detail and reading history, opened as the app opens them. */
@RunWith(RobolectricTestRunner::class)
class BookScreensTests {
    /**
     * A getter, so each use reads the application Robolectric set up for the current test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppHarness.freshStart()
    }

    private fun <T> data(response: NetworkResponse<T>): T = (response as NetworkResponse.Success<T>).data

    /** The activity of the intent the app just started, created and shown. */
    private fun <A : android.app.Activity> next(type: Class<A>): A {
        // Takes the next started intent, so each call consumes one launch. It checks the target
        // class, then builds the activity with that intent so its extras reach it.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The book's detail, opened through its launcher (as the store and search do) and loaded. */
    private fun detail(bookId: Int): BookDetailActivity {
        // The Item comes from the server's detail response and is handed to the launcher as the
        // launching screens would hand it.
        val book: Item = data(runBlocking { ApiProvider.service.getBookDetail(bookId, 0) }).bookInfo
        // A bare Activity serves as the launching context that launch needs.
        val store = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        BookDetailActivity.launch(store, book, false)
        val activity = next(BookDetailActivity::class.java)
        // Waits for both the detail data and the loading flag, so the views are filled before a
        // test reads them.
        AppHarness.await { activity.viewModel.detailLiveData.value != null && activity.viewModel.isLoading.value != null }
        return activity
    }

    /**
     * Asserts that a listener handled the click: performClick returns false when no click listener
     * is set.
     */
    private fun click(view: View?) = assertTrue(view!!.performClick())

    /** Whether the book is on the local shelf (Room refuses the main thread). */
    private fun onLocalShelf(bookId: Int): Boolean = runBlocking(Dispatchers.IO) { ReaderDB.getInstance().shelfDao().existsById(bookId) }

    /**
     * Each dialog step reads the latest dialog, so a call must come after the action that opened
     * it.
     */
    private fun lastDialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    /** The review list of book 1, opened from its detail's "all reviews" entry. */
    private fun reviews(): BookCommentActivity {
        val detail = detail(1)
        click(detail.footerBinding.containerLayout)
        val activity = next(BookCommentActivity::class.java)
        // Waits for the first reviews, so callers can index into adapter.data.
        AppHarness.await { activity.viewModel.commentAdapter.data.isNotEmpty() }
        return activity
    }

    private fun row(list: RecyclerView, position: Int): View {
        // Rows are bound only after layout, so this waits for the holder at the position before
        // reading its view.
        AppHarness.await { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun bookDetailShowsTheBookAndShelvesIt() {
        val server = AppHarness.backend()
        logIn(server, "13800000002")
        val activity = detail(1)
        val binding = activity.binding as ActivityBookDetailBinding
        assertEquals("星河剑歌", binding.tvBookDetailName.text.toString())
        val chapters = data(runBlocking { ApiProvider.service.getChapterList(1, 1, 100) }).list
        // The header shows the name of the last chapter in the server's list.
        assertEquals(chapters.last().name, activity.headerBinding.chapterCountText.text.toString())
        assertEquals("加入书架", binding.shelfButton.text.toString())

        // Adding puts the book on both the local shelf and the user's server shelf, and the button
        // label switches.
        click(binding.shelfButton)
        AppHarness.await { binding.shelfButton.text == "移出书架" }
        assertTrue(onLocalShelf(1))
        assertTrue(data(runBlocking { ApiProvider.service.getBuddyShelf(0) }).list.any { it.id == 1 })

        click(binding.shelfButton)
        // Removal asks for confirmation, so the positive button must be pressed before the label
        // can revert.
        lastDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHarness.await { binding.shelfButton.text == "加入书架" }
        assertFalse(onLocalShelf(1))
        assertFalse(data(runBlocking { ApiProvider.service.getBuddyShelf(0) }).list.any { it.id == 1 })

        // Sharing to a WeChat chat goes through the WeChat SDK, which reports that WeChat is missing.
        WechatManage.init(app)
        click(binding.tvBookDetailShare)
        click(lastDialog().findViewById<View>(R.id.hintText))
        AppHarness.await { ShadowToast.getTextOfLatestToast() == "未安装微信客户端" }
    }

    @Test
    fun aRemovalTheServerRefusesShowsTheFailure() {
        // This test shelves book 1 only locally, so the detail opens with the remove label.
        freshDb()
        inDb {
            bookShelfDao().insertAll(BookShelf(1, System.currentTimeMillis(), null, 0x30))
            bookInfoDao().insertAll(BookInfo(1, 0, "", "星河剑歌"))
        }
        // A login the server no longer knows: it answers the removal with code 100.
        LoginManager.loginToken = "expired"
        val binding = detail(1).binding as ActivityBookDetailBinding
        assertEquals("移出书架", binding.shelfButton.text.toString())

        click(binding.shelfButton)
        lastDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHarness.await { ShadowToast.showedToast("移出书架失败") }
        assertFalse(ShadowToast.showedToast("已移出书架"))
        // Even though the server refused, the local row is gone and the button returns to the add
        // label.
        assertFalse(onLocalShelf(1))
        assertEquals("加入书架", binding.shelfButton.text.toString())
    }

    @Test
    fun chapterListTogglesOrderAndOpensTheReader() {
        val activity = detail(1)
        click(activity.headerBinding.chapterTitleText)
        val chapters = next(ChapterActivity::class.java)
        val binding = chapters.binding as ActivityChapterBinding
        val adapter = chapters.chapterPagingAdapter
        // Waits for all three chapters of book 1 before taking the first chapter's name.
        AppHarness.await { adapter.itemCount == 3 }
        val first = adapter.snapshot().items.first().name

        // The sort action reverses the order, so the former first chapter becomes the last, and
        // the menu title changes.
        binding.toolbar.menu.performIdentifierAction(R.id.action_sort, 0)
        AppHarness.await { adapter.itemCount == 3 && adapter.snapshot().items.last().name == first }
        assertEquals("正序", binding.toolbar.menu.findItem(R.id.action_sort).title.toString())

        val tapped = adapter.snapshot().items.first()
        click(row(binding.chapterList, 0))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ReadActivity::class.java.name, intent.component!!.className)
        // The reader gets the tapped chapter's id under chapter_id and book 1 as an Item under
        // book. The default of -1 would make a missing extra fail the check.
        assertEquals(tapped.id, intent.getIntExtra("chapter_id", -1))
        assertEquals(1, (intent.getSerializableExtra("book") as Item).id)
    }

    @Test
    fun reviewsPraiseWriteAndDelete() {
        logIn(AppHarness.backend(), "13800000002")
        val activity = reviews()
        val adapter = activity.viewModel.commentAdapter
        val list = (activity.binding as ActivityCommonListBinding).recyclerView
        // Picks a review by another user that this user has not praised, so the praise tap must
        // raise the count by one.
        val others = adapter.data.indexOfFirst { (it as BookComment).userId != 2 && it.isPraise == 0 }
        val praised = (adapter.data[others] as BookComment).praise
        // Adapter positions include header rows, so the data index is offset by headerLayoutCount.
        click(row(list, adapter.headerLayoutCount + others).findViewById<View>(R.id.tvReplyCountMax))
        AppHarness.await { (adapter.data[others] as BookComment).isPraise == 1 }
        assertEquals(praised + 1, (adapter.data[others] as BookComment).praise)

        click(activity.findViewById<View>(R.id.firstText))
        val dialog = lastDialog()
        dialog.findViewById<com.willy.ratingbar.ScaleRatingBar>(R.id.ratingBar)!!.rating = 4f
        dialog.findViewById<TextView>(R.id.commentEdit)!!.text = "写得真好，一口气看完"
        click(dialog.findViewById<View>(R.id.scoreText)!!)
        AppHarness.await { adapter.data.any { (it as BookComment).content == "写得真好，一口气看完" } }
        val mine = adapter.data.indexOfFirst { (it as BookComment).content == "写得真好，一口气看完" }
        // The rating of 4 set on the bar comes back as score 8.
        assertEquals(8, (adapter.data[mine] as BookComment).score)

        // On the user's own review, the more dialog shows the delete entry.
        click(row(list, adapter.headerLayoutCount + mine).findViewById<View>(R.id.ivMore))
        val more = lastDialog()
        val delete = more.findViewById<TextView>(R.id.deleteText)!!
        assertEquals(View.VISIBLE, delete.visibility)
        click(delete)
        AppHarness.await { adapter.data.none { (it as BookComment).content == "写得真好，一口气看完" } }
        // Reloads the list from the server to confirm both that the review was deleted and that
        // the earlier praise is kept there.
        val fresh = data(runBlocking { ApiProvider.service.getBookCommentList(1, 1, 20) }).list
        assertTrue(fresh.none { it.content == "写得真好，一口气看完" })
        assertEquals(1, fresh.first { it.id == (adapter.data[others] as BookComment).id }.isPraise)
    }

    @Test
    fun reviewingAVipBookNeedsVip() {
        logIn(AppHarness.backend(), "13800000002")
        val book: Item = data(runBlocking { ApiProvider.service.getBookDetail(3, 0) }).bookInfo
        val intent = Intent(app, BookCommentActivity::class.java).putExtra("book_info", book).putExtra("show_edit", true)
        val activity = Robolectric.buildActivity(BookCommentActivity::class.java, intent).setup().get()
        // For book 3, showing the comment dialog starts VipActivity instead of the editor.
        activity.showCommentDialog(null)
        assertEquals(VipActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun reviewDetailRepliesAndPraises() {
        logIn(AppHarness.backend(), "13800000002")
        val activity = reviews()
        val adapter = activity.viewModel.commentAdapter
        val list = (activity.binding as ActivityCommonListBinding).recyclerView
        val others = adapter.data.indexOfFirst { (it as BookComment).userId != 2 }
        val comment = adapter.data[others] as BookComment
        // Tapping a review by another user opens its detail, whose view model is ready once
        // positionLiveData holds a value.
        click(row(list, adapter.headerLayoutCount + others))
        val detail = next(BookCommentDetailActivity::class.java)
        val model = detail.getViewModel()
        AppHarness.await { model.positionLiveData.value != null }

        click(detail.editBinding.firstText)
        val dialog = lastDialog()
        val edit = dialog.findViewById<TextView>(R.id.commentEdit)!!
        // A 300-character text is cut to 250, the edit field's limit.
        edit.text = "x".repeat(300)
        assertEquals(250, edit.text.length)
        edit.text = "同感，锈剑那段最好"
        click(dialog.findViewById<View>(R.id.scoreText)!!)
        AppHarness.await { model.commentAdapter.data.any { (it as BookComment).content == "同感，锈剑那段最好" } }
        // The last reply stored on the server has the review's id as its rootId, so the reply
        // belongs under that review.
        assertEquals(comment.id, data(runBlocking { ApiProvider.service.getCommentReplies(1, comment.id, 1, 20) }).list.last().rootId)

        // Praise toggles, so the test checks only that the flag changed and that the shown count
        // matches praiseCount.
        val praised = model.isPraised
        click(detail.editBinding.secondText)
        AppHarness.await { model.isPraised != praised }
        assertEquals(model.praiseCount.toString(), detail.editBinding.secondText.text.toString())
    }

    @Test
    fun historyShowsReadBooksAndClearsThem() {
        logIn(AppHarness.backend(), "13800000002")
        runBlocking {
            // Reading records for the first chapters of books 1 and 2 give the history two rows.
            ApiProvider.service.addReadRecord(1, data(ApiProvider.service.getChapterList(1, 1, 100)).list.first().id)
            ApiProvider.service.addReadRecord(2, data(ApiProvider.service.getChapterList(2, 1, 100)).list.first().id)
        }
        val activity = Robolectric.buildActivity(HistoryActivity::class.java, Intent(app, HistoryActivity::class.java)).setup().get()
        // The view model is read from the delegate that backs the viewModel property.
        val viewModel = activity.`viewModel$delegate`.value as HistoryViewModel
        AppHarness.await { viewModel.adapter.data.size == 2 }
        val list = (activity.binding as ActivityCommonListBinding).recyclerView
        click(row(list, 0))
        assertEquals(ReadActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        (activity.binding as ActivityCommonListBinding).toolbar.menu.performIdentifierAction(R.id.action_clear_history, 0)
        // Clearing asks for confirmation. Afterwards both the shown list and the server history
        // are empty.
        lastDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHarness.await { viewModel.adapter.data.isEmpty() }
        assertTrue(data(runBlocking { ApiProvider.service.getReadHistory(1, 20) }).list.isEmpty())
    }
}
