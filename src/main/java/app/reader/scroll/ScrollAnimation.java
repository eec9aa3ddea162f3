/*
 * Implements a continuous vertical scroll page mode. Touch input feeds a VelocityTracker and the
 * inherited touch positions. Each drawPage call applies the finger's movement since the last frame
 * to the loader's scrollY and moves the loader forward or back a page whenever scrollY leaves the
 * current page's height. It then lays out the title and body lines of successive pages, and of up
 * to one following chapter, until the content area is filled, storing each text bound's screen
 * rectangle as it goes. Taps scroll by a fixed distance and released drags fling through the
 * inherited Scroller; scroll state lives on PageLoader and is reset by the constructor.
 */
package app.reader.scroll;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import app.image.CountFormatter2;
import app.read.page.ReadConfig;
import app.read.page.Chapter;
import app.read.page.LineRegions;
import app.read.page.PageContent;
import app.read.page.TextBounds;

import com.cyvato.kbreader.ui.read.page.PageLoader;
import com.cyvato.kbreader.ui.read.page.PageView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollAnimation extends PageAnimation {
    /**
     * One RGB_565 buffer the size of the screen, returned for every page index because scroll mode
     * draws a single continuous surface.
     */
    public final Bitmap bitmap;
    /**
     * Created lazily by the first touch event and recycled once a gesture ends with a fling, so it
     * is null between those gestures.
     */
    public VelocityTracker velocityTracker;

    public ScrollAnimation(int screenWidth, int screenHeight, int pageWidth, int pageHeight, View view, PageListener listener) {
        super(screenWidth, screenHeight, pageWidth, pageHeight, view, listener);
        // Clears scrollY, scrollOffset and the scrolling flag so a loader switching into this mode
        // starts at the top of its current page, with forward scrolling not blocked.
        PageLoader pageLoader = ((PageView) pageView).loader;
        pageLoader.scrollY = 0.0f;
        pageLoader.scrollOffset = 0;
        pageLoader.scrolling = false;
        bitmap = Bitmap.createBitmap(this.screenWidth, this.screenHeight, Bitmap.Config.RGB_565);
    }

    @Override
    public void abortScroll() {
        // Only stops a running scroller; an already finished one leaves the animating flag
        // untouched.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
            animating = false;
        }
    }

    @Override
    public boolean isAnimating() {
        // Reports no animation regardless of the animating field that the touch handling sets.
        return false;
    }

    @Override
    public Bitmap getBitmap(int index) {
        return bitmap;
    }

    @Override
    public void drawPage(Canvas canvas) {
        // The finger's movement since the previous frame. A positive value advances scrollY toward
        // later pages, and a negative one goes back.
        float dy = currentTouchY - lastTouchY;
        // drawPageInfo runs before the canvas is translated and clipped, so it draws in plain view
        // coordinates. A missing current chapter is created first so it never receives a null
        // chapter.
        if (((PageView) pageView).ready) {
            PageLoader loader = ((PageView) this.pageView).loader;
            if (loader != null) {
                if (loader.getCurHolder().chapter == null) {
                    loader.getCurHolder().chapter = new Chapter(loader.chapterIndex);
                }
                Chapter chapter = loader.getCurHolder().chapter;
                Chapter current = loader.getCurHolder().chapter;
                PageContent page = current != null ? current.getPage(loader.pageIndex) : null;
                loader.drawPageInfo(canvas, chapter, page);
            }
        }
        canvas.save();
        // Everything drawn from here is shifted by offsetY and clipped to the page rectangle. The
        // matching restore on each exit path keeps that transform from leaking into later drawing.
        canvas.translate(0.0f, this.offsetY);
        int width = this.pageWidth;
        int height = this.pageHeight;
        canvas.clipRect(0, 0, width, height);
        if (!((PageView) this.pageView).ready) {
            canvas.restore();
            return;
        }
        PageLoader pageLoader = ((PageView) this.pageView).loader;
        if (pageLoader != null) {
            // Limits one frame's movement to 100 px each way. A jump of 250 becomes 100, so fast
            // motion cannot skip past several pages in one frame.
            if (dy > 100.0f) {
                dy = 100.0f;
            } else if (dy < -100.0f) {
                dy = -100.0f;
            }
            Paint.FontMetrics titleFontMetrics = pageLoader.getTitlePaint().getFontMetrics();
            Paint.FontMetrics textFontMetrics = pageLoader.getTextPaint().getFontMetrics();
            // Lines whose baseline goes past this limit are not drawn, and the loop stops once the
            // running position passes it.
            float bottom = pageLoader.contentHeight + pageLoader.titleInterval;
            if (pageLoader.getCurHolder().chapter == null) {
                pageLoader.getCurHolder().chapter = new Chapter(pageLoader.chapterIndex);
            }
            // The scrolling flag is set further down once the book's final page ends inside the
            // content area. While it is set, only backward movement is applied, so the reader
            // cannot scroll past the end.
            if (!pageLoader.scrolling || dy < 0.0f) {
                pageLoader.scrollY += dy;
                pageLoader.scrolling = false;
            }
            // At the first page of the first chapter scrollY cannot go negative, so there is no
            // earlier page to reveal.
            if (pageLoader.scrollY < 0.0f && pageLoader.chapterIndex == 0 && pageLoader.pageIndex == 0) {
                pageLoader.scrollY = 0.0f;
            }
            // The check also rejects NaN, so a page with no usable height counts as one full
            // content height.
            float pageHeight = pageLoader.getPageHeight(pageLoader.getCurHolder().chapter, pageLoader.pageIndex);
            if (!(pageHeight > 0.0f)) {
                pageHeight = pageLoader.contentHeight;
            }
            boolean pageTurned = false;
            // Each pass moves forward one page and removes the old page's height. With heights of
            // 1000 and scrollY 2300, two passes leave scrollY at 300 two pages later.
            if (dy > 0.0f && pageLoader.scrollY > pageHeight) {
                while (pageLoader.scrollY > pageHeight) {
                    pageLoader.movePage(1);
                    pageLoader.scrollY -= pageHeight;
                    float nextPageHeight = pageLoader.getPageHeight(pageLoader.getCurHolder().chapter, pageLoader.pageIndex);
                    if (!(nextPageHeight > 0.0f)) {
                        nextPageHeight = pageLoader.contentHeight;
                    }
                    pageHeight = nextPageHeight;
                    pageTurned = true;
                }
            } else if (dy < 0.0f && pageLoader.scrollY < 0.0f) {
                // Moving back adds the height of the page just entered. With scrollY -200 and a
                // previous page 1000 high, scrollY becomes 800 on that page.
                while (pageLoader.scrollY < 0.0f) {
                    pageLoader.movePage(-1);
                    float prevPageHeight = pageLoader.getPageHeight(pageLoader.getCurHolder().chapter, pageLoader.pageIndex);
                    if (!(prevPageHeight > 0.0f)) {
                        prevPageHeight = pageLoader.contentHeight;
                    }
                    pageLoader.scrollY += prevPageHeight;
                    pageTurned = true;
                }
            }
            // The loader is told about a page change only once per frame, however many pages were
            // crossed.
            if (pageTurned) {
                pageLoader.notifyPageChanged();
                pageLoader.turnPage(TurnDirection.NONE);
            }
            // Baseline of the first line on screen: the top offset plus the text's ascent height,
            // pulled up by how far the current page has scrolled. For example, textTopPadding 40,
            // ascent -30 and scrollY 100 give -30, so the first line sits above the visible area.
            float ascent = (pageLoader.textTopPadding - pageLoader.getTextPaint().ascent()) - pageLoader.scrollY;
            // pi and pj are the chapter and page being laid out. They start at the loader's
            // position and advance as the screen fills.
            int pi = pageLoader.chapterIndex;
            int pj = pageLoader.pageIndex;
            Chapter currentChapter = pageLoader.getCurHolder().chapter;
            // A chapter whose loadState is not 2 shows only a status message. That takes one
            // content height, and layout moves on to page 0 of the next chapter.
            if (2 != (currentChapter == null ? 0 : currentChapter.loadState)) {
                pageLoader.drawCenteredText(canvas, pageLoader.getStatusText(pageLoader.getCurHolder().chapter), pageLoader.scrollY);
                ascent += pageLoader.contentHeight;
                pi++;
                pj = 0;
            }
            // scrollOffset receives the index of the first line of the current chapter that
            // reaches the top threshold. If scrollY is less than one text size it stays 0, because
            // floor is already true.
            pageLoader.scrollOffset = 0;
            boolean floor = false;
            // Lines with a baseline at or above two title intervals over the top edge are skipped
            // but still advance y, so partly visible lines just above the clip are still drawn.
            float top = pageLoader.titleInterval * -2;
            if (pageLoader.scrollY < pageLoader.getTextPaint().getTextSize()) {
                pageLoader.scrollOffset = 0;
                floor = true;
            }
            // count numbers every recorded text bound in order across all pages drawn this frame.
            // end becomes 1 when the book's last page is the loader's current page.
            int count = 0;
            int end = 0;
            while (ascent < bottom) {
                // The loader's current chapter comes from the current holder and the chapter after
                // it from the next holder. Layout stops when that chapter is missing or when pi
                // runs more than one chapter ahead.
                Chapter pageChapter = (pi == pageLoader.chapterIndex ? pageLoader.getCurHolder() : pageLoader.getNextHolder()).chapter;
                if (pageChapter == null || pi - pageLoader.chapterIndex > 1) {
                    break;
                }
                // A later chapter that is not loaded draws its status text and takes one content
                // height, the same as the current chapter does above.
                if (2 != pageChapter.loadState) {
                    pageLoader.drawCenteredText(canvas, pageLoader.getStatusText(pageChapter), 0.0f - ascent);
                    ascent += pageLoader.contentHeight;
                    pi++;
                    pj = 0;
                } else if (pageChapter.getPageCount() == 0) {
                    break;
                } else {
                    PageContent page = pageChapter.getPage(pj);
                    // When fallback is disabled, a missing page index reuses the page before it.
                    if (page == null && !ReadConfig.fallbackEnabled) {
                        page = pageChapter.getPage(pj - 1);
                    }
                    if (page == null || page.lines.isEmpty() || ascent > bottom) {
                        break;
                    }
                    // The first splitIndex lines are title lines, drawn with the title paint at
                    // the horizontal centre. The remaining lines are body text.
                    int splitIndex = page.splitIndex;
                    float y = ascent;
                    for (int i = 0; i < splitIndex && !(y > bottom); i++) {
                        if (y > top) {
                            String line = page.getLine(i);
                            Intrinsics.checkNotNullExpressionValue(line, "page.getLine(i)");
                            pageLoader.getTitlePaint().setColor(pageLoader.config.textColor);
                            canvas.drawText(line, pageLoader.viewWidth / 2.0f, y, pageLoader.getTitlePaint());
                            float x = pageLoader.viewWidth / 2.0f;
                            // Each bound's box runs from the glyph's full height above the line
                            // bottom down to y plus the descent. For y 200, descent 8 and ascent
                            // -30, the box covers 170 to 208.
                            float lineBottom = y + pageLoader.getTitlePaint().getFontMetrics().descent;
                            float titleAscent = titleFontMetrics.ascent;
                            float glyphHeight = Math.abs(titleFontMetrics.descent) + Math.abs(titleAscent);
                            List<LineRegions> regions = page.regions;
                            if (regions != null) {
                                // Bounds are laid out left to right from the line's start x, each
                                // starting where the previous one's width ended. regions must have
                                // an entry for every line index used here.
                                for (TextBounds textBounds : regions.get(i).bounds) {
                                    float right = textBounds.width + x;
                                    Point topLeft = new Point();
                                    textBounds.topLeft = topLeft;
                                    topLeft.x = (int) x;
                                    int boundsTop = (int) (lineBottom - glyphHeight);
                                    topLeft.y = boundsTop;
                                    Point bottomLeft = new Point();
                                    textBounds.bottomLeft = bottomLeft;
                                    bottomLeft.x = topLeft.x;
                                    int boundsBottom = (int) lineBottom;
                                    bottomLeft.y = boundsBottom;
                                    Point topRight = new Point();
                                    textBounds.topRight = topRight;
                                    topRight.x = (int) right;
                                    topRight.y = boundsTop;
                                    Point bottomRight = new Point();
                                    textBounds.bottomRight = bottomRight;
                                    bottomRight.x = topRight.x;
                                    bottomRight.y = boundsBottom;
                                    // Indices start at 1 and keep rising across lines and pages,
                                    // so they are unique within one frame.
                                    count++;
                                    textBounds.index = count;
                                    x = right;
                                }
                            }
                        }
                        // The last title line is followed by the title paragraph gap, and every
                        // other title line by the normal title interval.
                        y += i == page.splitIndex - 1 ? pageLoader.titleParagraph : pageLoader.titleInterval;
                        // Only lines of the loader's current chapter can set scrollOffset, and
                        // only the first one whose next baseline passes the threshold does.
                        if (!floor && pi == pageLoader.chapterIndex && y > pageLoader.titleParagraph) {
                            pageLoader.scrollOffset = i;
                            floor = true;
                        }
                    }
                    if (y > bottom) {
                        break;
                    }
                    if (pj == 0 && pi == 0) {
                        y += 0;
                    }
                    if (y > bottom) {
                        break;
                    }
                    int lineStart = page.splitIndex;
                    int size = page.lines.size();
                    for (int i = lineStart; i < size; i++) {
                        String line = page.getLine(i);
                        Intrinsics.checkNotNullExpressionValue(line, "page.getLine(i)");
                        pageLoader.getTextPaint().setColor(pageLoader.config.textColor);
                        if (y > bottom) {
                            break;
                        }
                        if (y > top) {
                            // The StaticLayout wraps the line at contentWidth. Only its first
                            // visual line is measured, so lineWidth is the width that fits on one
                            // row.
                            Layout staticLayout = new StaticLayout(line, pageLoader.getTextPaint(), pageLoader.contentWidth, Layout.Alignment.ALIGN_NORMAL, 0.0f, 0.0f, false);
                            float lineWidth = Layout.getDesiredWidth(line, staticLayout.getLineStart(0), staticLayout.getLineEnd(0), pageLoader.getTextPaint());
                            // Lines the loader reports as wrapped are spread across the row by
                            // drawJustifiedLine, which receives the line index and regions. Other
                            // lines are drawn left-aligned at paddingLeft.
                            if (PageLoader.isLineWrapped(line)) {
                                pageLoader.drawJustifiedLine(canvas, line, lineWidth, pageLoader.getTextPaint(), y, i, page.regions);
                            } else {
                                canvas.drawText(line, pageLoader.paddingLeft, y, pageLoader.getTextPaint());
                            }
                            float x = pageLoader.paddingLeft;
                            // An indented line's bounds start after the width of two full-width
                            // spaces, matching where its visible text begins.
                            if (PageLoader.startsWithIndent(line)) {
                                x += Layout.getDesiredWidth(CountFormatter2.toFullWidth("  "), pageLoader.getTextPaint());
                            }
                            // These body bounds use the same box arithmetic as the title lines,
                            // but with the text paint's metrics.
                            float lineBottom = y + pageLoader.getTextPaint().getFontMetrics().descent;
                            float textAscent = textFontMetrics.ascent;
                            float glyphHeight = Math.abs(textFontMetrics.descent) + Math.abs(textAscent);
                            List<LineRegions> regions = page.regions;
                            if (regions != null) {
                                for (TextBounds textBounds : regions.get(i).bounds) {
                                    float right = textBounds.width + x;
                                    Point topLeft = new Point();
                                    textBounds.topLeft = topLeft;
                                    topLeft.x = (int) x;
                                    int boundsTop = (int) (lineBottom - glyphHeight);
                                    topLeft.y = boundsTop;
                                    Point bottomLeft = new Point();
                                    textBounds.bottomLeft = bottomLeft;
                                    bottomLeft.x = topLeft.x;
                                    int boundsBottom = (int) lineBottom;
                                    bottomLeft.y = boundsBottom;
                                    Point topRight = new Point();
                                    textBounds.topRight = topRight;
                                    topRight.x = (int) right;
                                    topRight.y = boundsTop;
                                    Point bottomRight = new Point();
                                    textBounds.bottomRight = bottomRight;
                                    bottomRight.x = topRight.x;
                                    bottomRight.y = boundsBottom;
                                    count++;
                                    textBounds.index = count;
                                    x = right;
                                }
                            }
                        }
                        // A line ending in a newline closes a paragraph and gets paragraphHeight.
                        // Other lines get textInterval.
                        y += line.endsWith("\n") ? pageLoader.paragraphHeight : pageLoader.textInterval;
                        // This check uses >=, unlike the strict > in the title loop.
                        if (!floor && pi == pageLoader.chapterIndex && y >= pageLoader.paragraphHeight) {
                            pageLoader.scrollOffset = i;
                            floor = true;
                        }
                    }
                    if (y > bottom) {
                        break;
                    }
                    // After a chapter's last page comes a centred end marker. The book's final
                    // chapter uses its own marker text, and only there can end be set.
                    if (pj == pageChapter.getPageCount() - 1) {
                        String endText;
                        if (pi == pageLoader.getChapterCount() - 1) {
                            end = pj == pageLoader.pageIndex ? 1 : 0;
                            endText = "⎯ ⎯  所有章节已读完⎯ ⎯";
                        } else {
                            endText = "⎯ ⎯  本章完⎯ ⎯";
                        }
                        // The marker sits one paragraph gap below the last line, and content
                        // resumes two gaps below it. For y 900 and paragraphHeight 30, the marker
                        // is at 930 and y becomes 990.
                        float endY = y + pageLoader.paragraphHeight;
                        float centerX = pageLoader.viewWidth / 2.0f;
                        TextPaint textPaint = pageLoader.mTextEndPaint;
                        // mTextEndPaint must be set before a chapter end is drawn, or this throws
                        // a Kotlin uninitialized-property exception.
                        if (textPaint == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mTextEndPaint");
                            throw null;
                        }
                        canvas.drawText(endText, centerX, endY, textPaint);
                        y = (pageLoader.paragraphHeight * 2) + endY;
                    }
                    if (y > bottom) {
                        break;
                    }
                    // a chapter with a single page takes at least that page's height
                    if (pageChapter.getPageCount() == 1) {
                        // With ascent 100, a page height of 1000 and y at 600, y is raised to
                        // 1100.
                        float minPageHeight = pageLoader.getPageHeight(pageChapter, pj);
                        if (y - ascent < minPageHeight) {
                            y = ascent + minPageHeight;
                        }
                        if (y > bottom) {
                            break;
                        }
                    }
                    // Leaving a chapter adds a fixed 60 px gap before the next chapter's first
                    // page. Pages within a chapter follow with no gap.
                    if (pj >= pageChapter.getPageCount() - 1) {
                        pi++;
                        ascent = y + 60.0f;
                        pj = 0;
                    } else {
                        pj++;
                        ascent = y;
                    }
                    // When the book's end appears inside the content area, the scrolling flag is
                    // set, which blocks forward movement on the next frame, and layout stops.
                    if (end != 0 && ascent < pageLoader.contentHeight) {
                        pageLoader.scrolling = true;
                        break;
                    }
                }
            }
        }
        canvas.restore();
    }

    @Override
    public void onTouchEvent(MotionEvent motionEvent) {
        // A movement counts as a drag only once it exceeds the platform touch slop on either axis.
        int touchSlop = ViewConfiguration.get(hostView.getContext()).getScaledTouchSlop();
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        // Every event, including the first, is added to the tracker so the fling velocity covers
        // the whole gesture.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(motionEvent);
        updatePosition(x, y);
        int action = motionEvent.getAction();
        // Action 0 is ACTION_DOWN. It records the start point and stops any running fling, so a
        // touch halts scrolling at once.
        if (action == 0) {
            moved = false;
            animating = false;
            setDownPosition(x, y);
            abortScroll();
            return;
        }
        switch (action) {
            // Action 2 is ACTION_MOVE. Each move schedules a redraw, and drawPage then applies the
            // new finger movement to scrollY.
            case 2:
                if (!moved) {
                    moved = Math.abs(downX - x) > touchSlop || Math.abs(downY - y) > touchSlop;
                }
                // Velocity is computed in pixels per second so it can be passed straight to
                // Scroller.fling.
                velocityTracker.computeCurrentVelocity(1000);
                animating = true;
                hostView.postInvalidate();
                return;
            case 1:
            // ACTION_UP and ACTION_CANCEL both end the gesture. Any other action value is ignored.
            case 3:
                break;
            default:
                return;
        }
        animating = false;
        // A tap with no movement turns a page, unless click-turn is disabled. Taps on the right
        // half go forward, as do all taps when clickAllNext is set.
        if (!this.moved) {
            ReadConfig book = this.book;
            if (!book.canClickTurn || book.preferences.getBoolean("disableScrollClickTurn", false)) {
                return;
            }
            if (x > screenWidth / 2 || book.clickAllNext) {
                turnPage(TurnDirection.NEXT);
            } else {
                turnPage(TurnDirection.PREV);
            }
        } else {
            // A drag ends in a fling, which reads the tracker. That is why the tracker is recycled
            // only after this call.
            startFling();
        }
        // Recycling returns the tracker to the platform pool. It is then nulled so the next
        // gesture obtains a fresh one.
        VelocityTracker tracker = this.velocityTracker;
        if (tracker != null) {
            tracker.recycle();
            this.velocityTracker = null;
        }
    }

    @Override
    public synchronized void startFling() {
        super.startFling();
        Scroller scroller = this.scroller;
        // The fling starts at the last touch y with the tracker's vertical velocity.
        // velocityTracker must still be live, as it is when called from onTouchEvent.
        int startY = (int) this.lastTouchY;
        int yVelocity = (int) this.velocityTracker.getYVelocity();
        int height = this.pageHeight;
        // Horizontal travel is pinned to 0, and vertical travel is bounded at ten page heights
        // each way. A page height of 1000 gives a range of -10000 to 10000.
        scroller.fling(0, startY, 0, yVelocity, 0, 0, -height * 10, height * 10);
    }

    //上一页 下一页
    public void turnPage(TurnDirection direction) {
        // Resetting the touch positions to the origin means the scroller's values are measured
        // from 0 rather than from the last touch.
        setDownPosition(0.0f, 0.0f);
        updatePosition(0.0f, 0.0f);
        int ordinal = direction.ordinal();
        // Ordinal 1 scrolls by minus (pageHeight - 300) and ordinal 2 by plus that amount, each
        // over 400 ms; for pageHeight 1800 that is 1500 px. Other ordinals only reset the
        // positions.
        if (ordinal != 1) {
            if (ordinal == 2) {
                super.startFling();
                scroller.startScroll(0, 0, 0, this.pageHeight - 300, 400);
            }
        } else {
            super.startFling();
            scroller.startScroll(0, 0, 0, -this.pageHeight + 300, 400);
        }
    }

    /** A whole-page scroll as PageLoader asks for it. */
    public void scrollPage(SwitchDirection direction) {
        // The mapping goes by ordinal, so SwitchDirection and TurnDirection must declare matching
        // constants in the same order. An ordinal past TurnDirection's range throws
        // ArrayIndexOutOfBoundsException.
        turnPage(TurnDirection.values()[direction.ordinal()]);
    }
}
