/*
 * Tests reading in ReadActivity end to end: pages shown, page turns by tap and swipe, the chapter
 * drawer, saved progress and reading time, the add-to-shelf prompt, text selection, local TXT
 * splitting, and the chapter-end ad request. Each test puts books into ReaderDB, opens the reader
 * through the app's launcher, and waits on isLoaded. It then reads the page through the page
 * view's content description or the current PageLoader. The tap and swipe helpers send raw motion
 * events to the page view and idle past the turn animation. open() stores the ActivityController,
 * so a test can pause it to trigger saving and then reopen the book.
 */
package com.cyvato.kbreader.reader

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import api.ApiProvider
import app.db.entity.BookInfo
import app.db.entity.BookShelf
import app.image.PrefsStore
import app.model2.Item
import app.model2.PagingData2
import app.model2.ReadHistory
import app.network.adapter.NetworkResponse
import app.read.page.ReadConfig
import app.read.page.LocalTextPageLoader
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.cyvato.kbreader.AppHarness
import com.cyvato.kbreader.ReaderApp
import com.cyvato.kbreader.R
import com.cyvato.kbreader.databinding.ActivityMainBinding
import com.cyvato.kbreader.databinding.ActivityReadBinding
import com.cyvato.kbreader.db.ReaderDB
import com.cyvato.kbreader.start.logIn
import com.cyvato.kbreader.ui.main.MainActivity
import com.cyvato.kbreader.ui.main.shelf.ShelfFragment
import com.cyvato.kbreader.ui.read.ReadActivity
import com.cyvato.kbreader.ui.read.page.PageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale

/** Reading a book (job 14) and a local TXT (job 17) in ReadActivity, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderTest {
    /**
     * Opened fresh in setUp, after the old instance is closed, so each test starts with empty
     * tables.
     */
    private lateinit var db: ReaderDB
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppHarness.freshStart()
        touristSession()
        app.getSharedPreferences("read_config", Context.MODE_PRIVATE).edit().clear().commit()
        ReadConfig.instance = null
        ReaderDB.instance?.close()
        ReaderDB.instance = null
        db = ReaderDB.getInstance()
    }

    @Test
    fun bookFromTheDetailPage_showsTitleTextAndTheFooter() {
        // Uses the companion start. open() is called without a book, so it picks up the intent
        // that this call recorded.
        ReadActivity.Companion.start(app, BookInfo(1, 0, "", "星河剑歌"), -1)
        val reader = open()
        val page = pageText(reader)
        // The page text is passed as the failure message so a mismatch shows what was drawn.
        assertTrue(page, page.startsWith("第一章 锈剑少年") && page.contains("青石镇的清晨总是来得很早"))
        // Chapter 1 of 3, page 1 of 1: "1/1" and 1/3 of the book read.
        val footer = footer(reader)
        assertTrue(footer.toString(), footer.containsAll(listOf("第一章 锈剑少年", "1/1", "33.3%")))
    }

    @Test
    fun tapsAndSwipes_turnPagesAcrossChapterEnds() {
        val reader = open(BookInfo(1, 0, "", "星河剑歌"))
        tap(reader, 0.9f)
        assertTrue(pageText(reader).startsWith("第二章 问剑山门"))
        // A real sleep is used because the turn guard reads wall time, which idling the looper
        // does not move.
        Thread.sleep(310) // taps closer than 300 ms (wall clock) are ignored
        tap(reader, 0.1f)
        assertTrue(pageText(reader).startsWith("第一章 锈剑少年"))
        // A leftward drag from 80% to 20% of the width turns forward; the reverse drag turns back.
        swipe(reader, 0.8f, 0.2f)
        assertTrue(pageText(reader).startsWith("第二章 问剑山门"))
        swipe(reader, 0.2f, 0.8f)
        assertTrue(pageText(reader).startsWith("第一章 锈剑少年"))
        assertEquals(0, loader(reader).chapterIndex)
    }

    @Test
    fun chapterDrawer_jumpsToTheTappedChapter() {
        val reader = open(BookInfo(1, 0, "", "星河剑歌"))
        val binding = reader.binding as ActivityReadBinding
        binding.bottomMenu.btnCatalog.performClick()
        // Gives the drawer time to open.
        idle(300)
        val list = binding.chapterList.findViewById<RecyclerView>(R.id.rv_read_chapter)!!
        // The list is measured and laid out at 480 by 800 so that its rows exist as children and
        // can be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        // The third row holds chapter index 2.
        list.getChildAt(2).performClick()
        idle(300)
        AppHarness.await { pageText(reader).startsWith("第三章 星河初现") }
        assertEquals(2, loader(reader).chapterIndex)
    }

    @Test
    fun progress_isSavedLocallyAndOnTheServer_andRestoredOnReopen() {
        // Logs in so the server has an account to record history against.
        logIn(AppHarness.backend(), "13800000001")
        // The book is put on the shelf so there is a shelf row for the saved chapter.
        shelve(2, "长街灯火")
        val first = open(BookInfo(2, 0, "", "长街灯火"))
        tap(first, 0.9f)
        assertTrue(pageText(first).startsWith("第二章 旧账本"))
        // Pausing is what triggers saving. The test then waits for the shelf row's readChap and
        // the server's history to show the second chapter.
        controller.pause()
        AppHarness.await { io { db.bookShelfDao.findById(2).readChap == 1 } }
        AppHarness.await { history().any { it.id == 2 && it.chapterName == "第二章 旧账本" } }
        // Ends this activity so the reopen below starts from stored progress alone.
        controller.stop().destroy()

        val again = open(BookInfo(2, 0, "", "长街灯火"))
        assertTrue(pageText(again).startsWith("第二章 旧账本"))
    }

    @Test
    fun readingTime_isStoredPerDay_withTheReportedMinutesTakenOff() {
        shelve(1, "星河剑歌")
        val reader = open(BookInfo(1, 0, "", "星河剑歌"))
        // 130 s is 2 whole minutes plus 10 s; 120 s are reported and removed, and the remaining 10
        // s are kept under today's date.
        idle(130_000) // 130 s of reading: 2 minutes are reported, 10 s stay for today
        controller.pause()
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(System.currentTimeMillis())
        AppHarness.await { io { db.bookReadTimeDao.findByBookId(1)?.let { it.readTime == 10 && it.date == today } == true } }
        assertEquals(10, reader.viewModel.readSeconds)
    }

    @Test
    fun leavingABookThatIsNotOnTheShelf_offersToAddIt_andTheShelfTabShowsIt() {
        logIn(AppHarness.backend(), "13800000002")
        PrefsStore.put("is_default_shelf_loaded", true)
        val reader = open(BookInfo(2, 0, "", "长街灯火"))
        // Back on a book that is not shelved opens the add prompt instead of closing at once.
        @Suppress("DEPRECATION") reader.onBackPressed()
        AppHarness.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHarness.await { reader.isFinishing }
        // Confirming the prompt adds shelf row 2 and finishes the reader.
        assertTrue(io { db.bookShelfDao.existsById(2) })

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (main.binding as ActivityMainBinding).viewPager.setCurrentItem(0, false)
        AppHarness.await {
            val list = (main.supportFragmentManager.findFragmentByTag("f0") as? ShelfFragment)?.binding?.rvShelf
            list != null && (0 until list.childCount).any { list.getChildAt(it).findViewById<TextView>(R.id.name)?.text == "长街灯火" }
        }
    }

    @Test
    fun longPress_selectsALine_andCopyPutsItOnTheClipboard() {
        val reader = open(BookInfo(1, 0, "", "星河剑歌"))
        val view = (reader.binding as ActivityReadBinding).pageView
        // On page 0, takes the fourth text region and, within it, the third character's box. The
        // press point sits 2 px inside its left edge and 4 px above its bottom, so it falls within
        // that character.
        val line = loader(reader).getCurHolder().chapter!!.getPage(0)!!.regions[3].bounds
        val x = line[2].topLeft.x + 2f
        val y = line[2].bottomLeft.y - 4f
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0))
        // The finger is held for 800 ms so the touch counts as a long press before it lifts.
        idle(800)
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        val pop = (reader.binding as ActivityReadBinding).longPressPopup
        assertEquals(View.VISIBLE, pop.visibility)
        pop.binding.pressText.performClick()
        val copied = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        // The copy must equal every character of that region joined, meaning the whole line was
        // selected, not just the pressed character.
        assertEquals(line.map { it.ch }.joinToString(""), copied)
        assertTrue(pageText(reader).contains(copied))
    }

    @Test
    fun localTxt_opensWithItsChaptersSplitByHeadings() {
        val txt = File(app.getExternalFilesDir("LocalBooks"), "雨夜.txt")
        // The preface line comes before any heading.
        txt.writeText("序\n第一章 雨\n雨一直下，街上没有人。\n第二章 晴\n天晴了，孩子们跑出来。\n")
        io { db.bookShelfDao.insertAll(BookShelf(-1, System.currentTimeMillis(), txt.absolutePath, 0x30)) }
        io { db.bookInfoDao.insertAll(BookInfo(-1, 0, "", "雨夜")) }
        val reader = open(BookInfo(-1, 0, "", "雨夜"))
        assertTrue(loader(reader) is LocalTextPageLoader)
        // The text before the first heading becomes a chapter with an empty name. Each heading
        // then starts a new chapter with the heading as its name.
        assertEquals(listOf("", "第一章 雨", "第二章 晴"), reader.viewModel.bookList.map { it.name })
        // The preface is one page, so one forward tap reaches the first headed chapter.
        tap(reader, 0.9f)
        assertTrue(pageText(reader), pageText(reader).startsWith("第一章 雨") && pageText(reader).contains("雨一直下"))
    }

    @Test
    fun localTxt_withoutHeadings_isCutIntoBlocksThatEndAtTheFileEnd() {
        // A little more than one read of the file, so the last read is shorter than a block.
        val txt = File(app.getExternalFilesDir("LocalBooks"), "散记.txt")
        // Lines of 199 letters plus a newline are 200 chars each. 656 of them are 131,200 chars,
        // cut to 131,172, so the file ends part-way through a line. All chars are single bytes, so
        // the length in chars equals the file length.
        txt.writeText(("a".repeat(199) + "\n").repeat(656).take(131_172))
        io { db.bookShelfDao.insertAll(BookShelf(-1, System.currentTimeMillis(), txt.absolutePath, 0x30)) }
        io { db.bookInfoDao.insertAll(BookInfo(-1, 0, "", "散记")) }
        val chapters = open(BookInfo(-1, 0, "", "散记")).viewModel.bookList
        // Blocks must be non-empty, must reach the file's last byte, and must meet end to start
        // with no gap or overlap.
        assertTrue(chapters.all { it.end > it.start })
        assertEquals(txt.length(), chapters.last().end)
        assertTrue(chapters.zipWithNext().all { (a, b) -> a.end == b.start })
    }

    @Test
    fun chapterEnd_asksTheExpressAdSlotForANonVipReader_andWithNoFillThePagesGoOn() {
        val slots = ArrayList<String>()
        val standIn = TTAdSdk.getAdManager().createAdNative(app)
        // Delegates everything to the SDK's ad native, but records each express ad slot's codeId
        // before forwarding the request.
        ReaderApp.adNative = object : TTAdNative by standIn {
            override fun loadNativeExpressAd(adSlot: AdSlot, listener: TTAdNative.NativeExpressAdListener) {
                slots += adSlot.codeId
                standIn.loadNativeExpressAd(adSlot, listener)
            }
        }
        val long = (1..12).joinToString("\n") { "第${it}段，" + "山高水长，风起云涌。".repeat(8) }
        // A long first chapter and a one-line second one, so the taps below cross from one into
        // the other.
        val txt = File(app.getExternalFilesDir("LocalBooks"), "长河.txt").apply { writeText("第一章 长河\n$long\n第二章 海\n海很蓝。\n") }
        io { db.bookShelfDao.insertAll(BookShelf(-1, System.currentTimeMillis(), txt.absolutePath, 0x30)) }
        io { db.bookInfoDao.insertAll(BookInfo(-1, 0, "", "长河")) }
        val reader = open(BookInfo(-1, 0, "", "长河"))
        val pages = loader(reader).getCurHolder().chapter!!.pageCount
        assertTrue(pages > 3)
        // One tap per page of the first chapter ends on the second chapter. Each tap waits out the
        // 300 ms wall-time guard.
        repeat(pages) {
            Thread.sleep(310)
            tap(reader, 0.9f)
        }
        assertEquals(listOf("YOUR_AD_SLOT_ID"), slots) // asked once, three pages before the end
        // No ad was filled, so none is held and the page turns went on.
        assertTrue(reader.nativeAd == null)
        assertTrue(pageText(reader).startsWith("第二章 海"))
    }

    // --- helpers: the reader the app's own Intent opens, and what its page shows ---

    private lateinit var controller: ActivityController<ReadActivity>

    /**
     * With a book given, it launches that book first; without one, it uses the intent already
     * recorded by an earlier start.
     */
    private fun open(item: Item? = null): ReadActivity {
        if (item != null) ReadActivity.ReadLauncher.launch(app, item, -1)
        val intent = shadowOf(app).nextStartedActivity
        controller = Robolectric.buildActivity(ReadActivity::class.java, intent).setup()
        val reader = controller.get()
        AppHarness.await { reader.isLoaded() }
        return reader
    }

    /**
     * Waits for both a loaded chapter and drawn page text. The page text alone may still belong to
     * the page shown before a turn.
     */
    private fun ReadActivity.isLoaded() = (binding as ActivityReadBinding).pageView.pageLoader?.getCurHolder()?.chapter?.status == 2 &&
        (binding as ActivityReadBinding).pageView.contentDescription != null

    private fun loader(reader: ReadActivity): PageLoader = (reader.binding as ActivityReadBinding).pageView.pageLoader

    /**
     * Empty rather than null before the first page is drawn, so startsWith checks simply fail.
     */
    private fun pageText(reader: ReadActivity) = (reader.binding as ActivityReadBinding).pageView.contentDescription?.toString().orEmpty()

    /** The header and footer texts the loader draws for the current page. */
    private fun footer(reader: ReadActivity): List<String> {
        val texts = ArrayList<String>()
        // A Canvas that only records the strings passed to drawText, so drawPageInfo's header and
        // footer can be read as text.
        val canvas = object : Canvas() {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                texts += text
            }
        }
        val loader = loader(reader)
        val chapter = loader.getCurHolder().chapter!!
        // Draws the info for the loader's current page index in the current chapter.
        loader.drawPageInfo(canvas, chapter, chapter.getPage(loader.pageIndex))
        return texts
    }

    private fun tap(reader: ReadActivity, fraction: Float) {
        val view = (reader.binding as ActivityReadBinding).pageView
        val x = view.width * fraction
        // Taps at mid-height. fraction sets the side: 0.9 turns forward, 0.1 turns back.
        val y = view.height / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        // 400 ms lets the turn animation finish before the wait for the new page.
        idle(400)
        AppHarness.await { reader.isLoaded() }
    }

    private fun swipe(reader: ReadActivity, from: Float, to: Float) {
        val view = (reader.binding as ActivityReadBinding).pageView
        val y = view.height / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, view.width * from, y, 0))
        for (step in 1..5) {
            // Moves in five equal steps. From 0.8 to 0.2, step 1 lands at 0.8 - 0.6 × 1/5 = 0.68
            // of the width.
            val x = view.width * (from + (to - from) * step / 5)
            view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, view.width * to, y, 0))
        idle(400)
        AppHarness.await { reader.isLoaded() }
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * A shelf row with no file path plus its BookInfo, so the reader treats it as a shelved book.
     */
    private fun shelve(id: Int, name: String) {
        io { db.bookShelfDao.insertAll(BookShelf(id, System.currentTimeMillis(), null, 0x30)) }
        io { db.bookInfoDao.insertAll(BookInfo(id, 0, "", name)) }
    }

    /**
     * Reads the first 20 entries of the logged-in account's read history from the server.
     */
    @Suppress("UNCHECKED_CAST")
    private fun history(): List<ReadHistory> = runBlocking {
        (ApiProvider.service.getReadHistory(1, 20) as NetworkResponse.Success<PagingData2<ReadHistory>>).data.list
    }

    /**
     * Runs a DAO call on the IO dispatcher and blocks the test until it returns its value.
     */
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }
}
