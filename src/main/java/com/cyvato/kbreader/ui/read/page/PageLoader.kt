/*
 * Drives paginated book reading on a PageView. It keeps a window of three ChapterHolder slots
 * (previous, current, next), parses chapters into pages on an IO coroutine with ChapterParser, and
 * draws the chosen page plus header and footer tips onto bitmaps the view supplies. Paging calls
 * (pagingEnd, movePage, nextChapter, prevChapter, jumpToPosition) update chapterIndex and
 * pageIndex, rotate the holder list when a chapter edge is crossed, and request parsing for empty
 * slots; results come back on the main thread through applyChapter, which files them by chapter
 * index. Metrics must be built in order: updateSettings with calcMargins sets sizes,
 * updateTypefaces builds paints and line heights from them, and prepareDisplay derives margins and
 * the content area from the view size before jumping to the saved position. The drawing methods
 * also write per-character bounds into each page's lineRegions, which findLinkAt reads back.
 */
package com.cyvato.kbreader.ui.read.page

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.cyvato.kbreader.ReaderApp
import com.cyvato.kbreader.ui.read.read_aloud.ReadAloudService
import app.reader.scroll.PageAnimation
import app.reader.scroll.ScrollAnimation
import api.ApiProvider
import app.read.page.Chapter
import content.ChapterParser
import app.read.page.LineRegions
import app.read.page.PageContent
import app.read.page.ReadConfig
import app.read.page.TextBounds
import app.db.entity.BookChapter
import app.db.entity.BookShelf
import anim.keyframe.CoroutineUtils
import readaloud.ReadAloudControl
import app.image.PaletteCache
import app.image.CountFormatter2
import app.image.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs

/**
 * Implements CoroutineScope by delegating to mainScope, so the bare launch calls in the parse
 * methods belong to mainScope's job and close2 cancels them together.
 */
abstract class PageLoader(
    pageView: PageView, book: BookShelf, loader: PageCallback,
    readAloudControl: ReadAloudControl
) : CoroutineScope {
    abstract fun onPrepare()

    abstract fun noChapterData(chapter: BookChapter): Boolean

    /**
     * Delegates to mainScope, so a coroutine launched here without an explicit dispatcher runs on
     * the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = mainScope.coroutineContext
    @JvmField
    val pageView: PageView = pageView
    @JvmField
    val book: BookShelf = book
    val loaderCallback: PageCallback = loader
    val readAloudControl: ReadAloudControl = readAloudControl
    val mainScope = MainScope()
    /**
     * Pixel step from spToPx(1f), truncated to Int; used as the size difference between title,
     * body and end text in calcMargins, as textTopPadding, and as extra battery frame height.
     */
    val oneDp = CoroutineUtils.spToPx(1f).toInt()
    @JvmField
    val config: ReadConfig = run {
        if (ReadConfig.instance == null) {
            synchronized(ReadConfig::class.java) {
                if (ReadConfig.instance == null) {
                    ReadConfig.instance = ReadConfig()
                }
            }
        }
        ReadConfig.instance!!
    }
    /**
     * Three slots in the order previous, current, next, filled in init. Chapter changes swap list
     * entries instead of copying chapters, so a parsed neighbour becomes current without being
     * parsed again.
     */
    val holders = ArrayList<ChapterHolder>()

    // 屏幕尺寸参数
    @JvmField
    var viewWidth = 0 //视图宽
    @JvmField
    var viewHeight = 0 //视图高
    /**
     * contentWidth and contentHeight stay 0 until prepareDisplay runs; contentWidth is the wrap
     * width for every StaticLayout built in this class.
     */
    @JvmField
    var contentWidth = 0 //正文宽
    @JvmField
    var contentHeight = 0 //正文高
    @JvmField
    var paddingLeft = 0
    var paddingRight = 0
    @JvmField
    var marginTop = 0
    @JvmField
    var marginBottom = 0
    /**
     * Heights of the header and footer tip bands, set in prepareDisplay; tip baselines are centred
     * inside them.
     */
    var headerHeight = 0
    var footerHeight = 0
    @JvmField
    var textTopPadding = 0

    //配置参数
    @JvmField
    var pageMode = 0
    /**
     * Both come from config in updateSettings: showTipInside mirrors hideStatusBar, and
     * showPercent also needs showTimeBattery. They choose the tip layout in drawPageInfo.
     */
    var showTipInside = false
    var showPercent = false
    var chapterTipY = 0f //章节提示线
    var tipY = 0f //提示线
    var tipGap = 0f //提示间隔
    var tipLeft = 0f
    /**
     * tipRight is where right-aligned tips and the battery end; tipRightLimit is the width allowed
     * for an ellipsized title that starts at tipLeft.
     */
    var tipRightLimit = 0f
    var tipRight = 0f
    /**
     * Printed as digits inside the battery frame by drawPageInfo.
     */
    @JvmField
    var batteryLevel = 0
    var titleTextSize = 0
    var textSize = 0
    var endTextSize = 0
    var titleLineSpacing = 0
    var textLineSpacing = 0 //行间距
    var titleParaSpacing = 0
    var textParaSpacing = 0 //段间距
    /**
     * Line heights in px, set in updateTypefaces. An interval is the step after a line inside a
     * paragraph, a paragraph value the step after a line ending with a newline; getPageHeight and
     * drawPageContent apply the same rule, so measured and drawn heights agree.
     */
    @JvmField
    var titleInterval = 0
    @JvmField
    var titleParagraph = 0
    @JvmField
    var textInterval = 0 //行高
    @JvmField
    var textParagraph = 0 //段高
    /**
     * Built in updateSettings from config.indentIndex full-width spaces and drawn by
     * drawJustifiedLine in front of indented lines.
     */
    @JvmField
    var indentString: String? = null //缩进

    //绘制对象
    lateinit var mTitlePaint: TextPaint
    /**
     * All paints are assigned in updateTypefaces, which init calls, so they exist before any
     * drawing; reloadPage replaces them with new instances.
     */
    lateinit var mTextPaint: TextPaint
    lateinit var mTipPaint: TextPaint
    lateinit var mBatteryPaint: TextPaint
    lateinit var mTextEndPaint: TextPaint

    // The scroll animation draws titles and body text with these same paints, and lays lines out
    // with this same paragraph height (set with the paints).
    fun getTitlePaint() = mTitlePaint

    fun getTextPaint() = mTextPaint
    /**
     * Refreshed from textParagraph every time updateTypefaces runs.
     */
    @JvmField
    var paragraphHeight = 0

    // The names the network loader and the read-aloud service use for the loader's state.
    val curHolder: ChapterHolder @JvmName("curHolderValue") get() = getCurHolder()
    val view get() = pageView

    /**
     * Stays in the current chapter but goes through jumpToPosition, so all three holders are
     * emptied and parsed again.
     */
    fun skipToPage(page: Int) = jumpToPosition(chapterIndex, page)

    /**
     * Maps by ordinal, so TurnDirection and SwitchDirection must declare their constants in the
     * same order.
     */
    fun turnPage(direction: PageAnimation.TurnDirection) = pagingEnd(PageAnimation.SwitchDirection.values()[direction.ordinal])

    // 阅读器绘制相关参数
    @JvmField
    var chapterIndex = 0
    /**
     * pageIndex is zero-based within the current chapter and always read together with
     * chapterIndex; pagingEnd writes both back to book.readChap and book.readPage.
     */
    @JvmField
    var pageIndex = 0
    /**
     * Scroll state used by page mode 4; refreshPageView and setPageIndex reset all three fields
     * together.
     */
    @JvmField
    var scrollY = 0f
    @JvmField
    var scrollOffset = 0
    @JvmField
    var scrolling = false
    /**
     * Set by setPageIndex right after it starts parsing the current chapter.
     */
    var pendingRefresh = false
    /**
     * Time in ms of the last accepted onNextPage or onPrevPage; calls within 300 ms of it are
     * dropped.
     */
    var lastFlipTime: Long = 0 // 控制翻页间隔
    // 是否打开过书籍
    @JvmField
    var opened = false

    /**
     * Order matters: the holders must exist before any getter runs, and updateSettings must come
     * before updateTypefaces because the paints read textSize and titleTextSize, which calcMargins
     * sets.
     */
    init {
        for (i in 0 until 3) {
            holders.add(ChapterHolder())
        }
        // The indices start from book.readChap and book.readPage. jumpToPosition, called from
        // prepareDisplay, resets them again once the view size is known.
        chapterIndex = book.readChap
        pageIndex = book.readPage
        updateSettings()
        updateTypefaces()
    }

    /**
     * Each getter falls back to a new holder that is not in the list when the slot is missing.
     * init fills all three slots, so with three holders the fallback is not reached.
     */
    fun getNextHolder(): ChapterHolder {
        return holders.getOrNull(2) ?: ChapterHolder()
    }

    fun getCurHolder(): ChapterHolder {
        return holders.getOrNull(1) ?: ChapterHolder()
    }

    fun getPrevHolder(): ChapterHolder {
        return holders.getOrNull(0) ?: ChapterHolder()
    }

    // 章节状态: 1 加载中, 2 加载完成, 3 加载失败, 4 内容为空, 5 目录为空
    fun getCurHolderStatus(): Int {
        // A missing chapter and a status of 0 both count as 1, loading.
        return getCurHolder().chapter?.status
            ?.takeIf { it != 0 } ?: 1
    }

    fun getChapterCount(): Int {
        return book.chapters?.size ?: 0
    }

    fun getCurChapterPageCount(): Int {
        return getCurHolder().chapter?.pageCount ?: 0
    }

    /**
     * Height in px of one page, summed from its lines with the same steps drawPageContent uses.
     * Returns 0 for a null chapter, a chapter not loaded (status other than 2), a position outside
     * the chapter and a page without lines; a 0 result also skips the padding added below.
     */
    fun getPageHeight(chapter: Chapter?, pagePos: Int): Float {
        if (chapter == null) return 0f
        var pageHeight = if (chapter.status != 2) {
            0f
        } else {
            var height = if (pagePos >= 0 && pagePos < chapter.pageCount) {
                val page = chapter.getPage(pagePos)
                if (page.lines.isNotEmpty()) {
                    val firstLineIndex: Int = page.titleLines
                    // Title block: each title line but the last adds titleInterval, the last adds
                    // titleParagraph. Example: 2 title lines, titleInterval 80 and titleParagraph
                    // 100 give 80 + 100 = 180.
                    var pageHeight = if (firstLineIndex > 0) {
                        (firstLineIndex - 1) * titleInterval + titleParagraph + 0f
                    } else {
                        0f
                    }
                    // Body lines: a line ending with a newline closes a paragraph and adds
                    // textParagraph, any other adds textInterval. Continuing the example with
                    // textInterval 81 and textParagraph 108, lines ending plain, plain, newline
                    // add 81 + 81 + 108, for 450 in all.
                    for (i in firstLineIndex until page.lines.size) {
                        val line = page.getLine(i)
                        val lineHeight = if (line.endsWith("\n")) {
                            textParagraph
                        } else {
                            textInterval
                        }
                        pageHeight += lineHeight.toFloat()
                    }
                    pageHeight
                } else {
                    0f
                }
            } else {
                0f
            }
            if (chapter.index == 0 && pagePos == 0) {
                height += 0f
            }
            height
        }
        if (pageHeight == 0f) {
            return pageHeight
        }

        val lastPage = chapter.pageCount - 1
        // The last page of a chapter gets three paragraph heights plus 60 below it: 450 + 108 * 3
        // + 60 = 834 in the example.
        if (pagePos == lastPage) {
            pageHeight += (textParagraph * 3 + 60).toFloat()
        }
        // Reached only for a one-page chapter, since a zero-page chapter already returned 0. Its
        // page is raised to at least half the content height: with contentHeight 2000, 834 becomes
        // 1000.
        if (lastPage <= 0) {
            val half = contentHeight / 2f
            if (pageHeight < half) pageHeight = half
        }
        return pageHeight
    }

    abstract fun getChapterContent(bookChapter: BookChapter): String

    //书籍的当前页出现改变
    fun setPageIndex(index: Int) {
        // Loads or redraws the current position; jumpToPosition, nextChapter and prevChapter go
        // through here. Nothing happens until the view is prepared. A chapter already loaded
        // (status 2) is only redrawn and committed with pagingEnd(NONE); otherwise the current
        // holder gets a state and, when a chapter list exists and the book is opened, parsing
        // starts.
        pageIndex = index
        if (pageView.isPrepared) {
            // A new placeholder is drawn once and then falls through to the checks below, which
            // give it a status or start parsing it.
            if (getCurHolder().chapter == null) {
                getCurHolder().chapter = Chapter(chapterIndex)
                refreshPageView()
            } else {
                if ((getCurHolder().chapter?.status ?: 0) == 2) {
                    refreshPageView()
                    pageView.invalidate()
                    pagingEnd(PageAnimation.SwitchDirection.NONE)
                    return
                }
            }
            // Before the book is opened no parsing starts: the placeholder is marked loading
            // (status 1) and drawn.
            if (!opened) {
                getCurHolder().chapter?.status = 1
                refreshPageView()
                pageView.invalidate()
                return
            }
            val chapters = loaderCallback.getChapters()
            // A null or empty chapter list gives status 5, whose message comes from getStatusText.
            if (chapters == null || chapters.isEmpty()) {
                getCurHolder().chapter?.status = 5
                refreshPageView()
                pageView.invalidate()
                return
            }

            // Parsing finishes later, on the main thread, through applyChapter. Scroll state is
            // reset here so mode 4 starts at the top of the new content.
            parseCurChapter()
            scrollY = 0f
            scrollOffset = 0
            scrolling = false
            pendingRefresh = true
        }
    }

    /**
     * Commits a finished page turn, and is also called with NONE after loads and jumps. NEXT and
     * PREV step within the chapter or cross into a neighbour; NONE and null keep the position. It
     * then rebuilds the view's accessibility text, saves the position on book, invalidates the
     * view and notifies the callback.
     */
    fun pagingEnd(direction: PageAnimation.SwitchDirection?) {
        if (!opened) return
        val chapter = getCurHolder().chapter
        var description: String? = null
        if (chapter != null) {
            when (direction) {
                PageAnimation.SwitchDirection.NEXT -> {
                    if (pageIndex < chapter.pageCount - 1) {
                        pageIndex++
                        if (pageIndex + 1 == chapter.pageCount) {
                            // On reaching the last page of a chapter, books with a positive id
                            // report that chapter on an IO coroutine; an exception thrown while
                            // starting it is printed and the turn goes on.
                            if (book.id > 0) {
                                try {
                                    val bookChapter = book.chapters?.getOrNull(chapterIndex)
                                    if (bookChapter != null) {
                                        MainScope().launch(Dispatchers.IO) {
                                            ApiProvider.service.reportChapterData(book.id, bookChapter.id)
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    } else if (chapterIndex < getChapterCount() - 1) {
                        // Crossing into the next chapter: swapping (0,1) then (1,2) turns [prev,
                        // cur, next] into [cur, next, prev], so the old current chapter becomes
                        // previous and the old next becomes current. The freed slot is cleared and
                        // refilled by parseNextChapter.
                        chapterIndex++
                        pageIndex = 0
                        Collections.swap(holders, 0, 1)
                        Collections.swap(holders, 1, 2)
                        getNextHolder().chapter = null
                        parseNextChapter()
                        notifyPageChanged()
                    }
                    // Outside mode 4 the view pre-renders the new following page.
                    if (pageMode != 4) {
                        pageView.drawPage(1)
                    }
                }
                PageAnimation.SwitchDirection.PREV -> {
                    if (pageIndex > 0) {
                        pageIndex--
                    } else if (chapterIndex > 0) {
                        // Going back across a chapter edge lands on the last page of the previous
                        // chapter, known only if that chapter was parsed; otherwise page 0. The
                        // swaps turn [prev, cur, next] into [next, prev, cur], so the old previous
                        // becomes current and the old current becomes next; the slot now in front
                        // is cleared and refilled by parsePrevChapter.
                        chapterIndex--
                        pageIndex = getPrevHolder().chapter?.let { it.pageCount - 1 } ?: 0
                        Collections.swap(holders, 2, 1)
                        Collections.swap(holders, 1, 0)
                        getPrevHolder().chapter = null
                        parsePrevChapter()
                        notifyPageChanged()
                    }
                    if (pageMode != 4) {
                        pageView.drawPage(-1)
                    }
                }
                else -> {}
            }
        }
        val cur = getCurHolder().chapter
        if (cur != null && cur.pageCount != 0) {
            if (pageIndex >= cur.pageCount + 1) {
                pageIndex = cur.pageCount - 1
            }
            val page = cur.getPage(pageIndex)
            description = if (page == null) {
                ""
            } else {
                val builder = StringBuilder()
                val size = page.lines.size
                var start = 0
                if (pageMode == 4) {
                    start = Math.min(Math.max(0, scrollOffset), size - 1)
                }
                for (i in start until size) {
                    builder.append(page.getLine(i))
                }
                builder.toString()
            }
        }
        pageView.contentDescription = description
        // Persists the position on the book object; init starts the next loader from these fields.
        book.readChap = chapterIndex
        book.readPage = pageIndex
        pageView.invalidate()
        loaderCallback.onPageSwitched(chapterIndex, pageIndex, direction)
    }

    /**
     * Parses the current chapter on Dispatchers.IO unless it is already loaded, then always
     * requests both neighbours. The result goes to applyChapter on the main thread. On failure, if
     * the current chapter is still not loaded, a status-3 Chapter carrying the exception message
     * replaces it so the error text is drawn. Returns at once when the chapter list is null or
     * empty.
     */
    open fun parseCurChapter() {
        val chapters = loaderCallback.getChapters()
        if (chapters.isNullOrEmpty()) return
        if ((getCurHolder().chapter?.status ?: 0) != 2) {
            launch(Dispatchers.IO) {
                try {
                    val parser = ChapterParser(this@PageLoader)
                    // chapterIndex is read when the coroutine runs, so a chapter change made
                    // before then parses the new index.
                    val bookChapter = chapters[chapterIndex]
                    val curChapter = parser.parse(bookChapter, pageView.isPrepared, chapterIndex)
                    withContext(Dispatchers.Main) { applyChapter(curChapter) }
                } catch (error: Exception) {
                    if (getCurHolder().chapter?.status != 2) {
                        withContext(Dispatchers.Main) {
                            getCurHolder().apply {
                                chapter = Chapter(chapterIndex).also {
                                    it.status = 3
                                    it.message = error.message
                                }
                            }
                        }
                    }
                }
            }
        }
        parsePrevChapter()
        parseNextChapter()
    }

    /**
     * Fills the slot for chapterIndex + 1: clears it when there is no next chapter, puts a
     * placeholder into an empty slot, and skips parsing when the slot already holds a loaded
     * chapter. nextIndex is captured before launching, so the parsed chapter carries that index
     * and applyChapter decides where it goes.
     */
    open fun parseNextChapter() {
        val chapters = loaderCallback.getChapters()
        if (chapters.isNullOrEmpty()) return
        val nextIndex = chapterIndex + 1
        if (nextIndex >= chapters.size) {
            getNextHolder().chapter = null
            return
        }
        if (getNextHolder().chapter == null) {
            getNextHolder().chapter = Chapter(nextIndex)
        }
        if (getNextHolder().chapter!!.status == 2) return
        launch(Dispatchers.IO) {
            try {
                val nextChapter = ChapterParser(this@PageLoader)
                    .parse(chapters[nextIndex], pageView.isPrepared, nextIndex)
                withContext(Dispatchers.Main) { applyChapter(nextChapter) }
            } catch (error: Exception) {
                if (getCurHolder().chapter?.status != 2) {
                    withContext(Dispatchers.Main) {
                        getCurHolder().apply {
                            chapter = Chapter(chapterIndex).also {
                                it.status = 3
                                it.message = error.message
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirror of parseNextChapter for chapterIndex - 1; at the first chapter the previous slot is
     * cleared.
     */
    open fun parsePrevChapter() {
        val chapters = loaderCallback.getChapters()
        if (chapters.isNullOrEmpty()) return
        val prevIndex = chapterIndex - 1
        if (prevIndex < 0) {
            getPrevHolder().chapter = null
            return
        }
        if (getPrevHolder().chapter == null) {
            getPrevHolder().chapter = Chapter(prevIndex)
        }
        if ((getPrevHolder().chapter?.status ?: 0) == 2) return
        launch(Dispatchers.IO) {
            try {
                val prevChapter = ChapterParser(this@PageLoader)
                    .parse(chapters[prevIndex], pageView.isPrepared, prevIndex)
                withContext(Dispatchers.Main) { applyChapter(prevChapter) }
            } catch (error: Exception) {
                if (getCurHolder().chapter?.status != 2) {
                    withContext(Dispatchers.Main) {
                        getCurHolder().apply {
                            chapter = Chapter(chapterIndex).also {
                                it.status = 3
                                it.message = error.message
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Files a parsed chapter by its index against chapterIndex as it stands when the result
     * arrives, not when parsing began. A null result, or one whose index is no longer previous,
     * current or next, matches no branch and is dropped. Example: with chapterIndex 5, a result
     * for 6 goes to the next slot and its page is drawn as the following page.
     */
    fun applyChapter(item: Chapter?) {
        when {
            item != null && item.index == chapterIndex - 1 -> {
                getPrevHolder().chapter = item
                // Mode 4 renders the neighbour into the animation's bitmap directly, and only once
                // the view is prepared; other modes ask the view to draw that page.
                if (pageMode == 4) {
                    if (pageView.isPrepared) {
                        pageView.pageLoader?.renderPage(-1, pageView.pageAnim?.getBitmap(-1))
                        pageView.invalidate()
                    }
                } else pageView.drawPage(-1)
            }
            // A new current chapter gets a full redraw, the callback's chapter request and
            // refresh, and pagingEnd(NONE), which saves the position and updates the content
            // description.
            item != null && item.index == chapterIndex -> {
                getCurHolder().chapter = item
                refreshPageView()
                notifyPageChanged()
                pagingEnd(PageAnimation.SwitchDirection.NONE)
            }
            item != null && item.index == chapterIndex + 1 -> {
                getNextHolder().chapter = item
                if (pageMode == 4) {
                    if (pageView.isPrepared) {
                        pageView.pageLoader?.renderPage(1, pageView.pageAnim?.getBitmap(1))
                        pageView.invalidate()
                    }
                } else pageView.drawPage(1)
            }
        }
    }

    /**
     * Copies display flags and page mode from config and ends with calcMargins, so every size
     * derived from config.textSize is refreshed; updateTypefaces must run afterwards to apply the
     * new sizes to the paints.
     */
    fun updateSettings() {
        // The indent is indentIndex full-width spaces. With a count of 2 it is two ideographic
        // spaces, which startsWithIndent detects.
        val fullSpace = CountFormatter2.toFullWidth(" ")
        indentString = buildString {
            repeat(config.indentIndex) { append(fullSpace) }
        }

        val options = config
        showTipInside = options.hideStatusBar
        showPercent = options.hideStatusBar && options.showTimeBattery
        pageMode = config.pageMode
        calcMargins()
    }

    /**
     * Builds all five paints from the configured font and colour and derives the line heights from
     * their sizes. A font file that cannot be loaded falls back to sans-serif, shows a toast, and
     * clears fontPath in config and in its stored preferences so later loads skip it. Reads
     * textSize, titleTextSize and endTextSize, so calcMargins must have run first.
     */
    fun updateTypefaces() {
        var tf: Typeface

        try {
            tf = if (!TextUtils.isEmpty(config.fontPath))
                Typeface.createFromFile(config.fontPath)
            else Typeface.SANS_SERIF
        } catch (e: Exception) {
            val tip = "字体文件未找到，恢复默认字体"
            if (tip.isNotEmpty()) {
                AppUtils.toast?.cancel()
                val toast = Toast.makeText(ReaderApp.ReaderAppUtils.getInstance(), tip, Toast.LENGTH_SHORT)
                AppUtils.toast = toast
                toast?.show()
            }
            config.fontPath = null
            config.editor
                .putString("fontPath", null)
                .apply()
            tf = Typeface.SANS_SERIF
        }

        mTipPaint = TextPaint().apply {
            color = config.textColor //字体颜色
            textAlign = Paint.Align.LEFT
            textSize = CoroutineUtils.spToPx(12f)
            typeface = Typeface.create(tf, Typeface.NORMAL)
            isAntiAlias = true
            isSubpixelText = true
        }

        mTitlePaint = TextPaint()
        mTitlePaint.color = config.textColor
        mTitlePaint.textSize = titleTextSize.toFloat()
        mTitlePaint.letterSpacing = config.textLetterSpacing
        mTitlePaint.style = Paint.Style.FILL_AND_STROKE
        mTitlePaint.typeface = Typeface.create(tf, Typeface.NORMAL)
        mTitlePaint.isFakeBoldText = true
        mTitlePaint.textAlign = Paint.Align.CENTER
        mTitlePaint.isAntiAlias = true

        mTextPaint = TextPaint()
        mTextPaint.color = config.textColor //字体颜色
        mTextPaint.textSize = textSize.toFloat()
        mTextPaint.letterSpacing = config.textLetterSpacing
        mTextPaint.typeface = Typeface.create(tf, if (config.textBold) Typeface.BOLD
        else Typeface.NORMAL)
        mTextPaint.isAntiAlias = true

        mTextEndPaint = TextPaint()
        mTextEndPaint.color = config.textColor //字体颜色
        mTextEndPaint.textSize = endTextSize.toFloat()
        mTextEndPaint.typeface = Typeface.create(tf, Typeface.NORMAL)
        mTextEndPaint.isAntiAlias = true
        mTextEndPaint.isSubpixelText = true
        mTextEndPaint.textAlign = Paint.Align.CENTER

        mBatteryPaint = TextPaint()
        mBatteryPaint.isAntiAlias = true
        mBatteryPaint.isDither = true
        mBatteryPaint.textSize = CoroutineUtils.spToPx(9f)

        // Line heights add spacing to the font size: with textLineSpacing 27, textParaSpacing 54
        // and a body size of 54, textInterval is 81 and textParagraph is 108. titleParagraph adds
        // the body paint's size, not the title paint's.
        textInterval = textLineSpacing + mTextPaint.textSize.toInt()
        textParagraph = textParaSpacing + mTextPaint.textSize.toInt()
        titleInterval = titleLineSpacing + mTitlePaint.textSize.toInt()
        titleParagraph = titleParaSpacing + mTextPaint.textSize.toInt()
        paragraphHeight = textParagraph

        // Colours are applied again at the end, and the tip, battery and end paints get alpha 180
        // of 255, so they draw lighter than the body text.
        mTipPaint.color = config.textColor
        mTitlePaint.color = config.textColor
        mTextPaint.color = config.textColor
        mBatteryPaint.color = config.textColor
        mTextEndPaint.color = config.textColor
        mTipPaint.alpha = 180
        mBatteryPaint.alpha = 180
        mTextEndPaint.alpha = 180
    }

    // 计算字号与间距
    fun calcMargins() {
        // Derives pixel sizes from config: the body size comes from spToPx(config.textSize), the
        // title is oneDp larger and the end text oneDp smaller. Line spacing is half the size
        // times lineSpacing; paragraph spacing also multiplies by paragraphSpacing. Example: body
        // 54, oneDp 3, lineSpacing 1.0, paragraphSpacing 2.0 give title 57, textLineSpacing 27,
        // titleLineSpacing 28 (28.5 truncated), textParaSpacing 54, titleParaSpacing 57.
        textSize = CoroutineUtils.spToPx(config.textSize.toFloat()).toInt()
        titleTextSize = textSize + oneDp
        endTextSize = textSize - oneDp

        textLineSpacing = (textSize * config.lineSpacing / 2f).toInt()
        titleLineSpacing = (titleTextSize * config.lineSpacing / 2f).toInt()
        textParaSpacing = (textSize * config.lineSpacing * config.paragraphSpacing / 2f).toInt()
        titleParaSpacing = (titleTextSize * config.lineSpacing * config.paragraphSpacing / 2f).toInt()
    }

    /**
     * Takes the view size, computes margins, tip positions and the content area, passes page mode
     * and margins to the view, then reloads the saved position with jumpToPosition. Needs
     * mTipPaint from updateTypefaces and showTipInside from updateSettings.
     */
    fun prepareDisplay(width: Int, height: Int) {
        viewWidth = width
        viewHeight = height
        // With tips drawn inside the page, the top margin also reserves the header band:
        // tipPaddingTop + paddingTop + 20 dp. The bottom margin always reserves the footer band.
        marginTop = if (showTipInside) {
            CoroutineUtils.dpToPx((config.tipPaddingTop + config.paddingTop + 20).toFloat()).toInt()
        } else {
            CoroutineUtils.dpToPx(config.paddingTop.toFloat()).toInt()
        }
        marginBottom = CoroutineUtils.dpToPx((config.tipPaddingBottom + config.paddingBottom + 20).toFloat()).toInt()
        paddingLeft = CoroutineUtils.dpToPx(config.paddingLeft.toFloat()).toInt()
        paddingRight = CoroutineUtils.dpToPx(config.paddingRight.toFloat()).toInt()
        textTopPadding = oneDp
        headerHeight = CoroutineUtils.dpToPx((config.tipPaddingTop + 20).toFloat()).toInt()
        footerHeight = CoroutineUtils.dpToPx((config.tipPaddingBottom + 20).toFloat()).toInt()

        val fontMetrics = mTipPaint.fontMetrics
        val top = fontMetrics.top
        val bottom = fontMetrics.bottom
        // Baselines that centre tip text in its band; fontMetrics.top is negative. With
        // headerHeight 60, top -30 and bottom 8, chapterTipY = (60 - 30 - 8) / 2 + 30 = 41, so the
        // glyphs span 11 to 49, 11 px from each edge. tipY applies the same centring in the footer
        // band at the bottom of the view.
        chapterTipY = (headerHeight + top - bottom) / 2 - top
        tipY = viewHeight - bottom - (footerHeight + top - bottom) / 2
        tipGap = CoroutineUtils.dpToPx(15f)
        tipLeft = CoroutineUtils.dpToPx(config.tipPaddingLeft.toFloat())
        val tipPaddingRight = CoroutineUtils.dpToPx(config.tipPaddingRight.toFloat())
        tipRight = viewWidth - tipPaddingRight
        tipRightLimit = viewWidth - tipLeft - tipPaddingRight
        contentWidth = viewWidth - paddingLeft - paddingRight
        // contentHeight is the space between the margins, less the status bar height when the bar
        // is shown. Example: viewHeight 2000, marginTop 60, marginBottom 120 and a status bar of
        // 80 give 1740.
        contentHeight = if (config.hideStatusBar) {
            viewHeight - marginTop - marginBottom
        } else {
            viewHeight - marginTop - marginBottom - pageView.statusBarHeight
        }
        pageView.setPageConfig(pageMode, marginTop, marginBottom)
        jumpToPosition(chapterIndex, pageIndex)
    }

    /**
     * Mode 4 only resets scroll state and invalidates, so the view redraws on its own; other modes
     * re-render the current page and its neighbours through drawPages.
     */
    fun refreshPageView() {
        if (pageMode == 4) {
            scrollY = 0f
            scrollOffset = 0
            scrolling = false
            pageView.invalidate()
        } else {
            drawPages()
        }
    }

    /**
     * Always draws the current page; the previous page only when one exists, which excludes page 0
     * of chapter 0. The next page is drawn when the chapter list is known and a current chapter is
     * held.
     */
    fun drawPages() {
        if (pageMode != 4) {
            pageView.drawPage(0)
            val index = getCurHolder().chapter?.index ?: 0
            if (pageIndex > 0 || index > 0) {
                pageView.drawPage(-1)
            }
            val chapters = loaderCallback.getChapters()
            if (chapters != null) {
                val chapter = getCurHolder().chapter
                if (chapter != null && (pageIndex < chapter.pageCount + 1 || chapter.index < chapters.size - 1)) {
                    pageView.drawPage(1)
                }
            }
        }
    }

    // 朗读服务
    fun readAloud() {
        // Starts the read-aloud service at the current chapter and page; nothing happens while the
        // chapter is missing or still loading, or when the list has no entry at chapterIndex. The
        // Chapter object is not put in the intent: it goes into PaletteCache.cache under a key
        // made from the current time in ms, and only that key is sent as data_key.
        val chapter = getCurHolder().chapter
        if (chapter == null || chapter.status == 1) return
        val chapters = loaderCallback.getChapters() ?: return
        val bookChapter = chapters.getOrNull(chapterIndex) ?: return
        val context = pageView.context
        val bookName = book.bookInfo?.name ?: ""
        val chapterName = bookChapter.name
        val intent = Intent(context, ReadAloudService::class.java)
        intent.action = "play"
        intent.putExtra("book_name", bookName)
        intent.putExtra("chapter_name", chapterName)
        intent.putExtra("chapter_index", chapterIndex)
        intent.putExtra("page_index", pageIndex)
        val intentId = "" + System.currentTimeMillis()
        PaletteCache.cache[intentId] = chapter
        intent.putExtra("data_key", intentId)
        intent.putExtra("play", true)
        ContextCompat.startForegroundService(context, intent)
    }

    // 重新加载
    fun reloadPage() {
        // Reapplies settings after they change: sizes, then paints, then the view's page config,
        // then jumpToPosition, which discards all three cached chapters so they are paginated
        // again with the new metrics. Margins and content size are not recomputed here, unlike
        // prepareDisplay.
        updateSettings()
        updateTypefaces()
        pageView.setPageConfig(pageMode, marginTop, marginBottom)
        jumpToPosition(chapterIndex, pageIndex)
    }

    /**
     * Goes to page 0 of the following chapter; at the last chapter it only shows a toast. Holders
     * rotate as in pagingEnd, so an already parsed next chapter becomes current and setPageIndex
     * redraws it at once instead of parsing; pagingEnd(NONE) then commits the position.
     */
    fun nextChapter() {
        if (chapterIndex + 1 >= getChapterCount()) {
            val tip = "没有下一章了"
            if (tip.isNotEmpty()) {
                AppUtils.toast?.cancel()
                val toast = Toast.makeText(ReaderApp.ReaderAppUtils.getInstance(), tip, Toast.LENGTH_SHORT)
                AppUtils.toast = toast
                toast?.show()
            }
            return
        }
        chapterIndex++;
        pageIndex = 0;
        Collections.swap(holders, 0, 1)
        Collections.swap(holders, 1, 2)
        getNextHolder().chapter = null
        parseNextChapter()
        notifyPageChanged()
        setPageIndex(pageIndex)
        pagingEnd(PageAnimation.SwitchDirection.NONE);
    }

    /**
     * Mirror of nextChapter, landing on page 0 of the previous chapter, not on its last page as a
     * PREV turn does.
     */
    fun prevChapter() {
        if (chapterIndex <= 0) {
            val tip = "没有上一章了"
            if (tip.isNotEmpty()) {
                AppUtils.toast?.cancel()
                val toast = Toast.makeText(ReaderApp.ReaderAppUtils.getInstance(), tip, Toast.LENGTH_SHORT)
                AppUtils.toast = toast
                toast?.show()
            }
            return;
        }
        chapterIndex--;
        pageIndex = 0;
        Collections.swap(holders, 2, 1)
        Collections.swap(holders, 1, 0)
        getPrevHolder().chapter = null
        parsePrevChapter()
        notifyPageChanged()
        setPageIndex(pageIndex)
        pagingEnd(PageAnimation.SwitchDirection.NONE);
    }

    /**
     * Moves to any chapter and page and empties all three holders, so setPageIndex parses the
     * target and its neighbours from scratch. The page is not checked here; renderPage clamps it
     * to the last page once the chapter is loaded.
     */
    fun jumpToPosition(chapter: Int, page: Int) {
        chapterIndex = chapter
        pageIndex = page
        // 清空缓存, 强制重新加载
        getPrevHolder().chapter = null
        getCurHolder().chapter = null
        getNextHolder().chapter = null
        setPageIndex(page)
    }

    /**
     * Throttled to one turn per 300 ms: a second call 200 ms after the first is ignored. A
     * ScrollAnimation scrolls; any other animation flips.
     */
    fun onNextPage() {
        if (System.currentTimeMillis() - lastFlipTime > 300) {
            val p = pageView.pageAnim
            if (p is ScrollAnimation) p.scrollPage(PageAnimation.SwitchDirection.NEXT)
            else pageView.flipPage(PageAnimation.SwitchDirection.NEXT)
            lastFlipTime = System.currentTimeMillis()
        }
    }

    fun onPrevPage() {
        if (System.currentTimeMillis() - lastFlipTime > 300) {
            val p = pageView.pageAnim
            if (p is ScrollAnimation) p.scrollPage(PageAnimation.SwitchDirection.PREV)
            else pageView.flipPage(PageAnimation.SwitchDirection.PREV)
            lastFlipTime = System.currentTimeMillis()
        }
    }

    /**
     * Updates chapterIndex, pageIndex and the holder rotation for a step of -1 or 1 without
     * drawing, saving the position or notifying the callback; any other value does nothing. At a
     * chapter edge it enters the neighbour: an empty current slot becomes a placeholder that
     * parseCurChapter loads along with both neighbours, otherwise only the newly exposed neighbour
     * is parsed.
     */
    fun movePage(direction: Int) {
        if (direction == -1) {
            if (pageIndex > 0) {
                pageIndex--
            } else if (chapterIndex > 0) {
                chapterIndex--
                Collections.swap(holders, 2, 1)
                Collections.swap(holders, 1, 0)
                getPrevHolder().chapter = null
                if (getCurHolder().chapter == null) {
                    getCurHolder().chapter = Chapter(chapterIndex)
                    pageIndex = 0
                    parseCurChapter()
                } else {
                    // Stepping back from page 0 lands on the last page of the chapter that is now
                    // current.
                    pageIndex = getCurHolder().chapter!!.pageCount - 1
                    parsePrevChapter()
                }
            }
        } else if (direction == 1) {
            // A chapter not yet parsed counts as 0 pages, so a forward step moves straight into
            // the next chapter.
            val page = getCurHolder().chapter?.pageCount ?: 0
            if (pageIndex + 1 < page) pageIndex++
            else if (chapterIndex < getChapterCount() - 1) {
                chapterIndex++
                Collections.swap(holders, 0, 1)
                Collections.swap(holders, 1, 2)
                getNextHolder().chapter = null
                pageIndex = 0
                if (getCurHolder().chapter == null) {
                    getCurHolder().chapter = Chapter(chapterIndex)
                    parseCurChapter()
                } else {
                    parseNextChapter()
                }
            }
        }
    }

    /**
     * Tells the callback which chapter is now current, then asks it to refresh.
     */
    fun notifyPageChanged() {
        loaderCallback.onRequestChapter(chapterIndex)
        getCurHolder().chapter?.pageCount
        loaderCallback.onRefresh()
    }

    /**
     * Cancels this scope, which stops parse coroutines started with launch, then marks the book
     * closed and drops all three chapters; pagingEnd and setPageIndex treat the loader as unopened
     * afterwards.
     */
    open fun close2() {
        cancel()
        opened = false
        getPrevHolder().chapter = null
        getCurHolder().chapter = null
        getNextHolder().chapter = null
    }

    /**
     * Returns the character bounds under a point on the current page, using the corners
     * drawPageContent stored in lineRegions, so it finds nothing on a page that has not been
     * drawn. Lines are scanned top to bottom; within a line the scan stops once y is below a
     * character's bottom, and the first character whose horizontal span contains x is returned.
     */
    fun findLinkAt(x: Int, y: Int): TextBounds? {
        val page = getCurHolder().chapter?.getPage(pageIndex) ?: return null
        val lines = page.lineRegions ?: return null
        for (item in lines) {
            val chars = item.chars ?: continue
            for (bounds in chars) {
                val start = bounds.bottomLeft
                val end = bounds.bottomRight
                if (start != null && y > start.y) break
                if (start != null && end != null && x >= start.x && x <= end.x) return bounds
            }
        }
        return null
    }

    /**
     * Fills the whole bitmap with the background image scaled to its size, or with bgColor when
     * useBgColor is set or no usable image exists, then draws the tips on top. The drawing methods
     * are synchronized on the loader, so they do not run at the same time on one instance.
     */
    @Synchronized
    fun drawBackground(bitmap: Bitmap?, chapter: Chapter?, page: PageContent?) {
        bitmap ?: return
        val canvas = Canvas(bitmap)
        val bg = config.bgBitmap
        val temp: Bitmap? = bg?.copy(Bitmap.Config.RGB_565, true)
        if (!config.useBgColor && temp != null
            && !temp.isRecycled) {
            canvas.drawBitmap(temp, null,
                Rect(0, 0, bitmap.width, bitmap.height),
                null
            )
        } else {
            canvas.drawColor(config.bgColor)
        }
        drawPageInfo(canvas, chapter, page)
    }

    /**
     * Draws chapter name, page number and progress for the given chapter; returns when canvas or
     * chapter is null and draws no text when the chapter index is outside the callback's list.
     * With showTipInside false every tip shares the footer line; with it true the title goes in
     * the header, the page number at the footer's left, and time and battery are added when
     * showPercent is set.
     */
    @SuppressLint("DefaultLocale")
    @Synchronized
    fun drawPageInfo(canvas: Canvas?, chapter: Chapter?, page: PageContent?) {
        canvas ?: return
        chapter ?: return
        val list = loaderCallback.getChapters()
        if (list != null && list.isNotEmpty()) {
            val size = list.size
            val idx = chapter.index
            if (idx in 0 until size) {
                val chapterName = list[idx].name
                // The page number is 1-based: position 0 of a 20-page chapter reads 1/20.
                val pageInfo = if (chapter.status == 2 && page != null) {
                    String.format("%d/%d", page.position + 1, chapter.pageCount)
                } else { "" }
                // Whole-book progress counts finished chapters plus the read part of the current
                // one, each chapter weighing 1/count. Example: 10 chapters, chapterIndex 2,
                // pageIndex 4 of 20 pages: 0.2 + 0.1 * 5 / 20 = 0.225, shown as 22.5%.
                val percentInfo = when (chapter.status) {
                    2 -> {
                        val count = getChapterCount()
                        val pageCount = getCurHolder().chapter!!.pageCount
                        val format: NumberFormat = DecimalFormat("0.0%")
                        when {
                            count == 0 || (pageCount == 0 && chapterIndex == 0)
                                    -> "0.0%"
                            pageCount == 0
                                    -> format.format(((chapterIndex + 1f) / count).toDouble())
                            else -> {
                                val fromStart = chapterIndex * 1f / count
                                val fromEnd = 1f / count * (pageIndex + 1) / pageCount
                                val consequence = format.format((fromEnd + fromStart).toDouble())
                                // Rounding can show 100.0% before the end, so it is replaced by
                                // 99.9% unless this is the last page of the last chapter. Example:
                                // one chapter, pageIndex 2999 of 3001 pages gives 3000 / 3001 =
                                // 0.99967, shown as 99.9%.
                                if (consequence == "100.0%" &&
                                    (chapterIndex + 1 != count || (pageIndex + 1) != pageCount))
                                    "99.9%"
                                else consequence
                            }
                        }
                    }
                    else -> ""
                }

                // Footer layout, right to left: the percent ends at tipRight, the page number sits
                // tipGap to its left, and the chapter name from tipLeft is ellipsized to p2 -
                // tipGap px.
                if (!showTipInside) {
                    when (chapter.status) {
                        2 -> {
                            val p3 = tipRight - mTipPaint.measureText(percentInfo)
                            canvas.drawText(percentInfo, p3, tipY, mTipPaint)
                            val p2 = p3 - tipGap - mTipPaint.measureText(pageInfo)
                            canvas.drawText(pageInfo, p2, tipY, mTipPaint)
                            val text = TextUtils.ellipsize(chapterName, mTipPaint,
                                p2 - tipGap, TextUtils.TruncateAt.END).toString()
                            canvas.drawText(text, tipLeft, tipY, mTipPaint)
                        }
                        else ->
                            if (opened) {
                                //绘制标题
                                val p = TextUtils.ellipsize(chapterName, mTipPaint,
                                    tipRightLimit, TextUtils.TruncateAt.END).toString()
                                canvas.drawText(p, tipLeft, tipY, mTipPaint)
                            }
                    }

                    // Optional 2 px rule along the top edge of the footer band.
                    if (config.showLine) {
                        val top = (viewHeight - footerHeight).toFloat()
                        canvas.drawRect(tipLeft, top, tipRight, 2 + top, mTipPaint)
                    }
                } else {
                    // Until loaded only the title shows, and only for an opened book. Once loaded,
                    // the title width shrinks by the width of percentInfo plus tipGap when
                    // showPercent is on.
                    if (getCurHolderStatus() != 2) {
                        if (opened) {
                            //绘制标题
                            val text = TextUtils.ellipsize(chapterName, mTipPaint,
                                tipRightLimit, TextUtils.TruncateAt.END).toString()
                            canvas.drawText(text, tipLeft, chapterTipY, mTipPaint)
                        }
                    } else {
                        val left = if (showPercent) tipRightLimit - mTipPaint.measureText(percentInfo) - tipGap
                        else tipRightLimit
                        val text = TextUtils.ellipsize(chapterName, mTipPaint,
                            left, TextUtils.TruncateAt.END).toString()
                        canvas.drawText(text, tipLeft, chapterTipY, mTipPaint)
                        //绘制页码
                        canvas.drawText(pageInfo, tipLeft, tipY, mTipPaint)
                    }
                    // In this layout the rule sits at the bottom of the header band.
                    if (config.showLine) {
                        val top = (headerHeight - 2).toFloat()
                        canvas.drawRect(tipLeft, top, tipRight, top + 2, mTipPaint)
                    }
                }
            }
        }

        // Right edge of the battery drawing, the same edge the right-aligned tips end at.
        val left = tipRight.toInt()

        // The time, formatted HH:mm, is centred horizontally on the footer baseline.
        if (showTipInside && showPercent) {
            //时间居中显示
            val time = SimpleDateFormat("HH:mm", Locale.CHINA)
                .format(Date(System.currentTimeMillis()))
            val timeX = (viewWidth - mTipPaint.measureText(time)) / 2
            canvas.drawText(time, timeX, tipY, mTipPaint)

            //绘制电池
            val border = CoroutineUtils.dpToPx(4f).toInt()
            val voltage = CoroutineUtils.dpToPx(2f).toInt() //电池头宽度

            val width = mBatteryPaint.measureText("0000").toInt() + voltage // 电量百分比宽度 + 电池头宽度
            val height = mBatteryPaint.textSize.toInt() + oneDp

            val bottom = viewHeight - (footerHeight - height) / 2
            val w2 = left - voltage
            val y = bottom - (height + border) / 2
            val electricityBorderRect = Rect(w2, y, left, border + y)
            // mBatteryPaint is shared by the head, the frame and the text, so its style is set
            // before each shape and left at FILL for the digits.
            mBatteryPaint.style = Paint.Style.FILL
            canvas.drawRect(electricityBorderRect, mBatteryPaint) // 电池头

            val frameLeft = w2 - width
            val electricityFrameRect = Rect(frameLeft, bottom - height, w2, bottom)
            mBatteryPaint.style = Paint.Style.STROKE
            mBatteryPaint.strokeWidth = 3f
            canvas.drawRect(electricityFrameRect, mBatteryPaint) // 电池外框

            mBatteryPaint.style = Paint.Style.FILL
            val fontMetrics = mBatteryPaint.fontMetrics
            val percent = batteryLevel.toString()
            val x = (width - mBatteryPaint.measureText(percent)) / 2 + frameLeft
            canvas.drawText(percent, x,
                bottom - height / 2f - fontMetrics.top / 2 - fontMetrics.bottom / 2, mBatteryPaint)
        }
    }

    /**
     * 将指定偏移的页面绘制到 bitmap 上
     */
    @Synchronized
    fun renderPage(descOffset: Int, bitmap: Bitmap?) {
        // Renders the page at an offset from the current position: 0 the current page, negative
        // the page before, positive the page after, crossing into the neighbour holders at chapter
        // edges. When the needed neighbour is missing, a temporary status-3 Chapter with a message
        // is drawn in its place so drawPageContent shows that text; these placeholders are never
        // stored in a holder.
        if (getCurHolder().chapter == null)
            getCurHolder().chapter = Chapter(chapterIndex)
        var c = getCurHolder().chapter ?: return
        // 获取需要展示的PageContent
        var page: PageContent? = null
        if (descOffset == 0) {
            // Clamps a pageIndex beyond the loaded chapter to its last page: 25 in a 20-page
            // chapter becomes 19.
            if (c.pageCount != 0 && pageIndex + 1 > c.pageCount) pageIndex = c.pageCount - 1
            page = c.getPage(pageIndex)
        } else if (descOffset < 0) {
            // At page 0 the page before is the previous chapter's last page.
            if (pageIndex > 0) {
                page = c.getPage(pageIndex - 1)
            } else if (getPrevHolder().chapter == null) {
                c = Chapter(chapterIndex - 1).also {
                    it.status = 3
                    it.message = "未加载完成"
                }
            } else {
                c = getPrevHolder().chapter!!
                page = c.getPage(c.pageCount - 1)
            }
        } else if (pageIndex + 1 < c.pageCount) {
            page = c.getPage(pageIndex + 1)
        } else {
            // After the current chapter's last page comes the next chapter's first page, or a
            // placeholder when the list has no next chapter or the next slot is empty; with no
            // chapter list at all, nothing is drawn.
            val chapters = loaderCallback.getChapters()
            if (chapters.isNullOrEmpty()) return
            if (chapterIndex + 1 >= chapters.size) {
                c = Chapter(chapterIndex + 1).also {
                    it.status = 3
                    it.message = "没有下一章"
                }
            } else if (getNextHolder().chapter == null) {
                c = Chapter(chapterIndex + 1).also {
                    it.status = 3
                    it.message = "未加载完成"
                }
            } else {
                c = getNextHolder().chapter!!
                page = c.getPage(0)
            }
        }
        if (bitmap != null) {
            drawBackground(bitmap, c, page) // 绘制背景和页面信息
            drawPageContent(bitmap, c, page)
            // The view's ad is drawn over the rendered page when that page is the last page of a
            // chapter: the current last page, the next page when it is the last, or the previous
            // chapter's last page reached from page 0. Needs ReadConfig.showAd and isAdAllowed.
            if (ReadConfig.showAd) {
                if (ReaderApp.ReaderAppUtils.isAdAllowed()
                    && (descOffset == 0 && pageIndex + 1 == getCurChapterPageCount()
                            || descOffset > 0 && pageIndex + 2 == getCurChapterPageCount()
                            || descOffset < 0 && pageIndex == 0)
                ) {
                    pageView.adView.draw(Canvas(bitmap))
                }
            }
        }
    }

    /**
     * Draws a loaded chapter's page text, or for any other status the centred status message.
     * While drawing it gives every character its four corners and a running 1-based index in
     * lineRegions, in reading order through title and body, which findLinkAt uses for hit testing.
     * A loaded chapter needs a non-null page.
     */
    @Synchronized
    fun drawPageContent(bitmap: Bitmap?, mCurrentChapter: Chapter,
                        wrappedPage: PageContent?) {
        bitmap ?: return
        // 将文字绘制到 bitmap 上
        val canvas = Canvas(bitmap)
        // In mode 4 the bitmap is cleared to transparent before text is drawn.
        if (pageMode == 4) {
            bitmap.eraseColor(Color.TRANSPARENT)
        }

        val titleFontMetrics = mTitlePaint.fontMetrics
        val textPaintFontMetrics = mTextPaint.fontMetrics
        when (mCurrentChapter.status) {
            2 -> {
                // Starts at the first baseline: ascent is negative, so subtracting it puts the
                // glyph tops textTopPadding below the origin. Paged modes also shift down by
                // marginTop, plus the status bar height when the bar is shown.
                var py = textTopPadding - textPaintFontMetrics.ascent
                if (pageMode != 4) {
                    py += (if (config.hideStatusBar) marginTop
                    else pageView.statusBarHeight + marginTop).toFloat()
                }
                //有内容的时候才回去绘制内容
                val page = wrappedPage!!
                var charIndex = 0
                for (i in 0 until page.titleLines) {
                    val line = page.getLine(i)
                    page.getTitleLine(i)
                    mTitlePaint.color = config.textColor //字体颜色
                    // mTitlePaint is centre-aligned, so viewWidth / 2 centres each title line.
                    canvas.drawText(line, viewWidth / 2f, py, mTitlePaint)
                    var px = (viewWidth / 2).toFloat()
                    val bottom = mTitlePaint.fontMetrics.descent + py
                    // Character boxes are one font height tall, ascent plus descent, measured up
                    // from the descent line under this baseline.
                    val height = abs(titleFontMetrics.ascent) + abs(titleFontMetrics.descent)
                    val regions = page.lineRegions
                    if (regions != null) {
                        for (bounds in regions[i].chars) {
                            val right = bounds.width + px
                            bounds.topLeft = Point(px.toInt(), (bottom - height).toInt())
                            bounds.bottomLeft = Point(px.toInt(), bottom.toInt())
                            bounds.topRight = Point(right.toInt(), (bottom - height).toInt())
                            bounds.bottomRight = Point(right.toInt(), bottom.toInt())
                            charIndex++
                            bounds.index = charIndex
                            px = right
                        }
                    }
                    // Same step rule as getPageHeight: titleParagraph after the last title line,
                    // titleInterval after the others.
                    py += (if (i == page.titleLines - 1) titleParagraph
                    else titleInterval).toFloat()
                }
                if (page.lines.isEmpty()) return
                for (i in page.titleLines until page.lines.size) {
                    val line = page.getLine(i)
                    mTextPaint.color = config.textColor
                    // StaticLayout wraps the line at contentWidth; only its first visual line is
                    // measured, and that natural width is what drawJustifiedLine spreads.
                    val layout = StaticLayout(line, mTextPaint, contentWidth,
                        Layout.Alignment.ALIGN_NORMAL, 0f, 0f, false)
                    val desiredWidth = Layout.getDesiredWidth(line, layout.getLineStart(0),
                        layout.getLineEnd(0), mTextPaint)
                    // Lines without a trailing newline are justified to the full width;
                    // paragraph-ending lines are drawn unchanged, left-aligned at paddingLeft.
                    if (isLineWrapped(line)) {
                        drawJustifiedLine(canvas, line, desiredWidth, mTextPaint,
                            py, i, page.lineRegions)
                    } else {
                        canvas.drawText(line, paddingLeft.toFloat(), py, mTextPaint)
                    }
                    // For a justified line, drawJustifiedLine has just replaced lineRegions[i]
                    // with widths that include the added gaps, so the corners set below follow the
                    // drawn positions. Indented lines start their boxes after the width of two
                    // full-width spaces.
                    var px = paddingLeft.toFloat()
                    if (startsWithIndent(line)) {
                        px += Layout.getDesiredWidth(CountFormatter2.toFullWidth("  "), mTextPaint)
                    }
                    val bottom = mTextPaint.fontMetrics.descent + py
                    val height = abs(textPaintFontMetrics.ascent) + abs(textPaintFontMetrics.descent)
                    val regions = page.lineRegions
                    if (regions != null) {
                        for (bounds in regions[i].chars) {
                            val right = bounds.width + px
                            bounds.topLeft = Point(px.toInt(), (bottom - height).toInt())
                            bounds.bottomLeft = Point(px.toInt(), bottom.toInt())
                            bounds.topRight = Point(right.toInt(), (bottom - height).toInt())
                            bounds.bottomRight = Point(right.toInt(), bottom.toInt())
                            charIndex++
                            bounds.index = charIndex
                            px = right
                        }
                    }
                    py += (if (line.endsWith("\n")) textParagraph
                    else textInterval).toFloat()
                }
            }
            else -> {
                drawCenteredText(canvas, getStatusText(mCurrentChapter), 0f)
            }
        }
    }

    /**
     * Wraps text at contentWidth and draws each wrapped line centred horizontally, with the block
     * starting a third of the way down the view. Example: viewHeight 1920, two lines, textInterval
     * 81: baselines at (1920 - 162) / 3 = 586 and 667. offsetY moves the block up.
     */
    fun drawCenteredText(canvas: Canvas, text: String, offsetY: Float) {
        val staticLayout = StaticLayout(text, mTextPaint, contentWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false)
        val lines: MutableList<String> = ArrayList()
        for (i in 0 until staticLayout.lineCount) {
            val start = staticLayout.getLineStart(i)
            val end = staticLayout.getLineEnd(i)
            val line = text.substring(start, end)
            lines.add(line)
        }
        var y = (viewHeight - lines.size * textInterval) / 3f - offsetY // 居中绘制文本
        for (line in lines) {
            val x = (viewWidth - mTextPaint.measureText(line)) / 2
            canvas.drawText(line, x, y, mTextPaint)
            y += textInterval.toFloat()
        }
    }

    /**
     * Draws a line one character at a time, stretching each step so the text reaches the right
     * content edge, and stores a new LineRegions with each character's advance into lineInfoList
     * at lineIndex. An indented line first draws indentString and removes its indentIndex
     * characters from the text to spread.
     */
    fun drawJustifiedLine(
        canvas: Canvas, line: String, desiredWidth: Float, paint: TextPaint,
        py: Float, lineIndex: Int, lineInfoList: MutableList<LineRegions>?
    ) {
        var text = line
        var px = paddingLeft.toFloat()
        if (startsWithIndent(text)) {
            canvas.drawText(indentString!!, px, py, paint)
            px += Layout.getDesiredWidth(indentString, paint)
            // The indent has already been drawn, so its indentIndex characters are dropped and
            // only the remaining text is spread across the line.
            text = text.substring(config.indentIndex)
        }
        // Example: viewWidth 1080, paddings 48 and 48, desiredWidth 900 and 21 characters give
        // (1080 - 96 - 900) / 20 = 4.2 px per gap.
        val last = text.length - 1
        val info = LineRegions()
        info.chars = ArrayList()
        // Gap added after each character so the line fills the content width, divided over the gaps
        // between characters; a single-character line has no gap to widen.
        val interval = if (last > 0) (viewWidth - (paddingLeft + paddingRight) - desiredWidth) / last else 0f
        for (i in text.indices) {
            val char = text[i].toString()
            val charWidth = Layout.getDesiredWidth(char, paint)
            canvas.drawText(char, px, py, paint)
            val bounds = TextBounds()
            bounds.ch = text[i]
            if (i == 0) {
                bounds.width = interval / 2 + charWidth
            }
            if (i == last) {
                bounds.width = interval / 2 + charWidth
            }
            bounds.width = charWidth + interval
            info.chars.add(bounds)
            px += bounds.width
        }
        lineInfoList?.also { it[lineIndex] = info }
    }

    /**
     * Message drawn for each status other than loaded; a failure adds its stored message on a
     * second line, which drawCenteredText's wrapping splits off. Status 2 and unknown values give
     * an empty string.
     */
    fun getStatusText(chapter: Chapter?): String {
        val status = chapter?.status ?: 0
        return when (status) {
            1 -> "加载中..."
            3 -> "加载失败\n" + chapter?.message
            4 -> "文章内容为空"
            5 -> "目录列表为空"
            else -> ""
        }
    }

    companion object {
        @JvmStatic
        fun startsWithIndent(text: String): Boolean {
            // True only when the line has more than three characters and starts with two U+3000
            // ideographic spaces; shorter lines are never treated as indented.
            return text.length > 3 && text[0] == '　' && text[1] == '　'
        }

        @JvmStatic
        fun isLineWrapped(line: String): Boolean {
            // A body line with no trailing newline continues in the next line of the same
            // paragraph; these are the lines drawPageContent justifies. An empty line counts as
            // not wrapped.
            return line.isNotEmpty() && line[line.length - 1] != '\n'
        }
    }

    /**
     * Host side of the loader: supplies the chapter list used for every bounds check and parse,
     * and receives page switches, chapter requests and refresh requests.
     */
    interface PageCallback {
        fun onPageSwitched(chapterIndex: Int, pageIndex: Int,
                           direction: PageAnimation.TurnDirection?)

        // pagingEnd's directions, passed on as the callback's turn directions.
        fun onPageSwitched(chapterIndex: Int, pageIndex: Int, direction: PageAnimation.SwitchDirection?) =
            onPageSwitched(chapterIndex, pageIndex, direction?.let { PageAnimation.TurnDirection.values()[it.ordinal] })
        fun onRequestPage(chapterIndex: Int)
        /**
         * A null or empty list stops all parsing and makes setPageIndex show the empty-catalogue
         * state.
         */
        fun getChapters(): List<BookChapter>?
        fun onRefresh()
        fun onRequestChapter(chapterIndex: Int)
    }

    /**
     * Mutable slot for one chapter, so rotating the holders list moves chapters between the
     * previous, current and next roles without copying them.
     */
    class ChapterHolder {
        @JvmField var chapter: Chapter? = null
        // The network loader keeps a failed chapter's state here: the chapter itself.
        var header: Chapter?
            get() = chapter
            set(value) { chapter = value }
    }

}
