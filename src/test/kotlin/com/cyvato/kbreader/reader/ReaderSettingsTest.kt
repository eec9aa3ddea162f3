/*
 * Checks the reader's settings panels, and the layout rules PageLoader follows, on a real
 * ReadActivity. Each test opens a book through open(), which keeps the ActivityController so that
 * a test can tear the activity down and reopen it. Settings are driven through the popups' buttons
 * and sliders. Their effects are read back from ReadConfig, the loader's paint and pages, the page
 * view's drawing and the window flags. setUp clears the read_config preferences and drops
 * ReadConfig and ReaderDB, so no test sees another test's settings or rows.
 */
package com.cyvato.kbreader.reader

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import app.db.entity.BookInfo
import app.db.entity.BookReadTime
import app.db.entity.BookShelf
import app.read.page.ReadConfig
import app.read.time.sendReadTime
import app.reader.scroll.ScrollAnimation
import com.cyvato.kbreader.AppHarness
import com.cyvato.kbreader.databinding.ActivityReadBinding
import com.cyvato.kbreader.db.ReaderDB
import com.cyvato.kbreader.ui.read.ReadActivity
import com.cyvato.kbreader.ui.read.ReadViewModel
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale

/** The reader's settings (job 15) and the rules the reader rests on. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderSettingsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set by open(); the first test uses it to end the activity before reopening the book.
     */
    private lateinit var controller: ActivityController<ReadActivity>

    @Before
    fun setUp() {
        AppHarness.freshStart()
        touristSession()
        app.getSharedPreferences("read_config", Context.MODE_PRIVATE).edit().clear().commit()
        // With the preferences cleared above, the next getInstance starts from empty settings.
        ReadConfig.instance = null
        ReaderDB.instance?.close()
        ReaderDB.instance = null
    }

    @Test
    fun menuSettings_changeWhatThePageShows_andSurviveReopening() {
        var reader = open(BookInfo(1, 0, "", "星河剑歌"))
        // The page count at the default text size, used as the baseline for the size change.
        val pages = loader(reader).getCurHolder().chapter!!.pageCount
        val pop = (reader.binding as ActivityReadBinding).interfacePopup.binding
        repeat(3) { pop.thirteenthButton.performClick() } // text 6sp larger: the chapter takes more pages
        // A larger text size makes fewer characters fit per page, so the chapter is re-paginated
        // into more pages; the wait covers that reload.
        AppHarness.await { loaded(reader) && loader(reader).getCurHolder().chapter!!.pageCount > pages }
        pop.firstButton.performClick() // the fourth background (applied 200 ms after the menu closes)
        // 300 ms is past the 200 ms delay before the background is applied.
        idle(300)
        AppHarness.await { loaded(reader) }
        // themeColor takes a zero-based index, so 3 is the fourth background.
        assertEquals(ReadConfig.getInstance().themeColor(3), ((reader.binding as ActivityReadBinding).pageView.background as ColorDrawable).color)
        pop.eighthButton.performClick() // scroll mode
        AppHarness.await { loaded(reader) }
        assertTrue((reader.binding as ActivityReadBinding).pageView.pageAnim is ScrollAnimation)
        // Recorded so the size can be compared after the reopen.
        val bigger = loader(reader).mTextPaint.textSize
        // Ends the activity fully before the book is opened again from a fresh ReadConfig.
        controller.pause().stop().destroy()

        ReadConfig.instance = null // a new start reads the saved settings
        reader = open(BookInfo(1, 0, "", "星河剑歌"))
        // Matching values here mean that size, background and page mode were stored, not just held
        // in memory.
        assertEquals(bigger, loader(reader).mTextPaint.textSize)
        assertEquals(ReadConfig.getInstance().themeColor(3), ReadConfig.getInstance().bgColor)
        assertTrue((reader.binding as ActivityReadBinding).pageView.pageAnim is ScrollAnimation)
    }

    @Test
    fun pageModes_eachTurnsItsOwnWay_forwardAndBack() {
        val reader = open(BookInfo(1, 0, "", "星河剑歌"))
        val pop = (reader.binding as ActivityReadBinding).interfacePopup.binding
        val view = (reader.binding as ActivityReadBinding).pageView
        // Pixel lists of every mid-turn frame. A repeat would mean two modes or two directions
        // drew the same picture.
        val frames = HashSet<List<Int>>()
        ShadowChoreographer.setPaused(true) // animation frames come only as the clock moves
        // 覆盖, 仿真, 平移, 无 (the scroll mode has no page turn)
        for (button in listOf(pop.sixthButton, pop.seventhButton, pop.tenthButton, pop.ninthButton)) {
            button.performClick()
            AppHarness.await { loaded(reader) }
            // A tap at 90% of the width turns forward, and one at 10% turns back. Each seed
            // chapter has only one page, so every turn crosses a chapter: forward lands on chapter
            // 1, back on chapter 0.
            for ((side, chapter) in listOf(0.9f to 1, 0.1f to 0)) { // a seed chapter is one page
                loader(reader).lastFlipTime = 0 // taps closer than 300 ms of wall time are ignored
                view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, view.width * side, view.height * 0.7f, 0))
                view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, view.width * side, view.height * 0.7f, 0))
                // Six 16 ms frames, about 96 ms, leave the turn part-way, so the frame shows the
                // animation rather than a finished page.
                repeat(6) { idle(16) } // mid-turn, a frame each
                val frame = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(frame))
                // The pixels are copied into a List because an IntArray compares by identity, so
                // it would never count as a duplicate in the set.
                assertTrue(frames.add(IntArray(view.width * view.height).also { frame.getPixels(it, 0, view.width, 0, 0, view.width, view.height) }.toList()))
                // Lets the turn finish before the landing page is checked.
                idle(400)
                AppHarness.await { loaded(reader) }
                // Expects the start of the target chapter, page index 0.
                assertEquals(chapter to 0, loader(reader).let { it.chapterIndex to it.pageIndex })
            }
        }
    }

    @Test
    fun spacingSliders_keepTheirRanges_andTheResetsRestoreTheDefaults() {
        val reader = open(BookInfo(1, 0, "", "星河剑歌"))
        val margin = (reader.binding as ActivityReadBinding).marginPopup
        val b = margin.binding
        // Slider ranges in order: line spacing 0.5 to 3, paragraph spacing 1 to 5, letter spacing
        // -0.5 to 0.5.
        assertEquals(listOf(0.5f, 3f, 1f, 5f, -0.5f, 0.5f), listOf(b.lineSpacingSlider.valueFrom, b.lineSpacingSlider.valueTo,
            b.paragraphSpacingSlider.valueFrom, b.paragraphSpacingSlider.valueTo, b.letterSpacingSlider.valueFrom, b.letterSpacingSlider.valueTo))
        assertEquals(100f, b.paddingTopSlider.valueTo)
        // Moves both values away from their defaults, so the resets below have something to undo.
        margin.settings.setLineSpacing(2.5f)
        margin.settings.setParagraphSpacing(4f)
        b.lineSpacingReset.performClick()
        b.paragraphSpacingReset.performClick()
        assertEquals(1.0f, margin.settings.lineSpacing)
        assertEquals(1.8f, margin.settings.paragraphSpacing)
        // Both the labels and the slider positions must show the restored defaults, not only the
        // stored settings.
        assertEquals(listOf("1.0", "1.8", "1.0", "1.8"), listOf(b.lineSpacingValue.text, b.paragraphSpacingValue.text,
            b.lineSpacingSlider.value.toString(), b.paragraphSpacingSlider.value.toString()).map { it.toString() })
    }

    @Test
    fun screenTimeout_keepsTheScreenOnForTheChosenMinutesOrAlways() {
        val reader = open(BookInfo(1, 0, "", "星河剑歌"))
        // Reads FLAG_KEEP_SCREEN_ON from the activity window's current attributes.
        val keepOn = { reader.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0 }
        chooseTimeout(reader, 1) // 1 minute
        assertTrue(keepOn())
        // Once 61 s have passed, the one-minute hold has run out and the flag must be cleared.
        idle(61_000)
        assertTrue(!keepOn())
        chooseTimeout(reader, 4) // always on
        // After eleven minutes the always-on choice still holds the flag.
        idle(11 * 60_000)
        assertTrue(keepOn())
        chooseTimeout(reader, 0) // the system's
        assertTrue(!keepOn())
        // The system choice is stored as index 0.
        assertEquals(0, ReadConfig.getInstance().screenTimeoutIndex)
    }

    @Test
    fun pagination_fitsEveryLineAndPage_keepsAllTheText_andLargerTextNeedsMorePages() {
        // Twelve paragraphs, each made of its number prefix plus eight repeats of one phrase, so
        // the chapter needs more than one page.
        val text = (1..12).joinToString("\n") { "第${it}段，" + "山高水长，风起云涌。".repeat(8) }
        // The heading line makes the file one chapter whose body is exactly text.
        val txt = File(app.getExternalFilesDir("LocalBooks"), "长河.txt").apply { writeText("第一章 长河\n$text\n") }
        val db = ReaderDB.getInstance()
        io { db.bookShelfDao.insertAll(BookShelf(-1, System.currentTimeMillis(), txt.absolutePath, 0x30)) }
        io { db.bookInfoDao.insertAll(BookInfo(-1, 0, "", "长河")) }
        val reader = open(BookInfo(-1, 0, "", "长河"))
        val loader = loader(reader)
        // Read again on each call, so it picks up the pages after the reload below.
        fun pages() = loader.getCurHolder().chapter!!.txtPageList
        val before = pages().size
        assertTrue(before > 1)
        for (p in pages()) {
            // Each line, with its trailing newline dropped, must measure within the content width;
            // the extra 1 allows for float rounding.
            assertTrue(p.lines.all { loader.mTextPaint.measureText(it.trimEnd('\n')) <= loader.contentWidth + 1 })
            // Lines before splitIndex are skipped. A line ending a paragraph counts the paragraph
            // gap; any other line counts the line interval.
            val height = p.lines.drop(p.splitIndex).sumOf { if (it.endsWith("\n")) loader.textParagraph else loader.textInterval }
            // The summed height, less one line interval, must fit the content height.
            assertTrue(height - loader.textInterval <= loader.contentHeight)
        }
        // The full-width spaces and newlines added by layout are stripped. What remains must match
        // the source with its newlines removed, so no character was lost or repeated across pages.
        val shown = pages().flatMap { it.lines.drop(it.splitIndex) }.joinToString("").replace("　", "").replace("\n", "")
        assertEquals(text.replace("\n", ""), shown)

        ReadConfig.getInstance().textSize = 28
        // Re-paginates with the new size from ReadConfig.
        loader.reloadPage()
        AppHarness.await { loaded(reader) }
        assertTrue(pages().size > before)
    }

    @Test
    fun readingTime_aFailedReportTakesNothingOff() {
        // ReaderTest covers a report the server takes (the minutes come off); an unknown book's fails.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(System.currentTimeMillis())
        val unknown = ReadViewModel().apply {
            bookShelf = BookShelf(999, 0L, null, 0x30)
            curBookReadTime = BookReadTime(999, 0, today)
        }
        // Reports 2 minutes out of 130 seconds. Had the report been accepted, 120 s would come off
        // and leave 10; after the failed report all 130 must remain.
        runBlocking { sendReadTime(unknown, 2, 130) }
        assertEquals(130, unknown.curBookReadTime.readTime)
    }

    // --- helpers ---

    private fun open(item: BookInfo): ReadActivity {
        // Builds the activity from the intent recorded by the launcher, and keeps the controller
        // for later teardown.
        ReadActivity.ReadLauncher.launch(app, item, -1)
        controller = Robolectric.buildActivity(ReadActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val reader = controller.get()
        AppHarness.await { loaded(reader) }
        return reader
    }

    /**
     * True once the current chapter's status is 2, the state every test waits for after a load or
     * turn.
     */
    private fun loaded(reader: ReadActivity) = (reader.binding as ActivityReadBinding).pageView.pageLoader?.getCurHolder()?.chapter?.status == 2

    private fun loader(reader: ReadActivity): PageLoader = (reader.binding as ActivityReadBinding).pageView.pageLoader

    private fun page(reader: ReadActivity) = loader(reader).getCurHolder().chapter!!.getPage(0)!!

    /** Picks a row of the other-settings pop's screen timeout dialog and confirms it. */
    private fun chooseTimeout(reader: ReadActivity, row: Int) {
        (reader.binding as ActivityReadBinding).otherSettingPopup.binding.secondRow.performClick()
        // The latest dialog is the timeout picker just opened by the row click.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Selects the row by its index; the test maps 0 to the system setting, 1 to one minute and
        // 4 to always on.
        shadowOf(dialog.listView).performItemClick(row)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs what the confirm posted before the window flags are read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Runs a DAO call on the IO dispatcher and blocks the test until it returns its value.
     */
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }
}
