/*
 * Displays the PageLoader's pages through a PageAnimation chosen by setPageConfig. In every mode
 * except scroll, the loader renders each page into the animation's bitmaps. Touch events are
 * sorted into taps, long presses and drags. Taps go to the callback or the loader, drags go to the
 * animation, and long presses build a line selection. The selection lives in selectStart,
 * selectEnd and selectPath, which getSelectStr and clearSelection share. onSizeChanged must run
 * before setPageConfig, because a zero width leaves the animation unset.
 */
package com.cyvato.kbreader.ui.read.page;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.comment.delete.ViewClickListener;
import app.read.page.ReadConfig;
import app.read.page.Chapter;
import app.read.page.LineRegions;
import app.read.page.PageContent;
import app.read.page.TextBounds;
import app.reader.scroll.NoneAnimation;
import app.reader.scroll.PageAnimation;
import app.reader.scroll.ScrollAnimation;
import app.reader.scroll.SimulationAnimation;
import app.reader.scroll.SlideAnimation;

import com.cyvato.kbreader.R;
import com.cyvato.kbreader.ui.read.ReadActivity;

/**
 * Shows the loader's pages. A tap on the middle third opens the menu; taps on the sides and
 * swipes turn pages through the page animation of the current mode; a long press selects the
 * line under the finger and asks the callback to offer copying it.
 */
public final class PageView extends FrameLayout implements PageAnimation.PageListener {
    public enum SelectMode { Normal, PressSelectText }

    public interface Callback {
        /** A tap on the middle of the page. */
        void onCenterClick();

        /** Text was selected by a long press at (x, y). */
        void onTextSelected(float x, float y);
    }

    public PageLoader pageLoader;
    /** The loader and the prepared flag as the scroll animation reads them, set with its creation. */
    public PageLoader loader;
    public boolean ready;
    /**
     * Set once the view first gets a size.
     */
    public boolean isPrepared;
    public Callback callback;
    /**
     * statusBarHeight pushes the content down when the status bar is shown.
     */
    public int statusBarHeight, viewWidth, viewHeight;
    public final ReadActivity hostActivity;
    public final ReadConfig readConfig = ReadConfig.getInstance();
    public PageAnimation pageAnim;
    /**
     * The mode of the last setPageConfig call, which decides whether the animation can be reused.
     */
    private int pageMode;
    /** The chapter-end ad block, drawn into the last page's bitmap. */
    public final View adView;
    public final TextView adTipView, tipView;
    public TextBounds selectStart, selectEnd;
    public SelectMode selectMode = SelectMode.Normal;
    public final Path selectPath = new Path();
    private final Paint selectPaint = new Paint();
    private String msg;
    private float downX, downY;
    private boolean moved, longPressed;
    private final Runnable longPress = this::selectLine;

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default, and the pages are drawn there.
        setWillNotDraw(false);
        // This is null when the context is not a ReadActivity, which is why clearSelection checks
        // it.
        hostActivity = context instanceof ReadActivity ? (ReadActivity) context : null;
        // The ad view is not attached as a child. onSizeChanged measures and lays it out by hand
        // so it can be drawn into a bitmap.
        adView = LayoutInflater.from(context).inflate(R.layout.view_read_page_ad, this, false);
        adTipView = adView.findViewById(R.id.tv_ad_remove);
        tipView = adView.findViewById(R.id.tv_ad_tip);
        adTipView.setOnClickListener(new ViewClickListener(this, 5));
        selectPaint.setColor(0x553F8EFC);
    }

    public ViewGroup getAdContainer() {
        return adView.findViewById(R.id.fl_ad_container);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        isPrepared = true;
        // The width is exactly the view's, and the height is at most the view's.
        adView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST));
        adView.layout(0, 0, w, adView.getMeasuredHeight());
        if (pageLoader != null) pageLoader.prepareDisplay(w, h);
    }

    /** Picks the page animation for the mode (4 is scroll) and the content area between top and bottom. */
    public void setPageConfig(int mode, int top, int bottom) {
        // Before the first size change this does nothing, so it must be called again once the view
        // has been measured.
        if (viewWidth == 0) return;
        // For example, top 40 with a status bar of 60 gives 100, or just 40 when the bar is
        // hidden.
        int contentTop = readConfig.hideStatusBar ? top : top + statusBarHeight;
        loader = pageLoader;
        ready = isPrepared;
        if (mode == 4) {
            // The scroll animation is rebuilt on every call. Its content height leaves out the top
            // and bottom margins: 2000 - 100 - 50 = 1850.
            pageAnim = new ScrollAnimation(viewWidth, viewHeight, viewWidth, viewHeight - contentTop - bottom, this, this);
            pageAnim.offsetY = contentTop;
        } else if (pageAnim == null || mode != pageMode || pageAnim.screenHeight != viewHeight) {
            // 0 覆盖, 1 仿真, 2 平移, 3 无
            pageAnim = mode == 1 ? new SimulationAnimation(viewWidth, viewHeight, viewWidth, viewHeight, this, this)
                    : mode == 2 ? new SlideAnimation(viewWidth, viewHeight, viewWidth, viewHeight, this, this)
                    : mode == 3 ? new NoneAnimation(viewWidth, viewHeight, viewWidth, viewHeight, this, this)
                    : new PageAnimation(viewWidth, viewHeight, viewWidth, viewHeight, this, this);
        }
        pageMode = mode;
    }

    /** Renders the previous (-1), current (0) or next (1) page into its bitmap. */
    public void drawPage(int offset) {
        // Scroll mode draws straight onto the canvas in onDraw and has no page bitmaps.
        if (pageLoader == null || pageAnim == null || pageAnim instanceof ScrollAnimation) return;
        pageLoader.renderPage(offset, pageAnim.getBitmap(offset));
        invalidate();
    }

    public void refreshPage(int offset) {
        if (pageAnim instanceof ScrollAnimation) invalidate();
        else drawPage(offset);
    }

    public void flipPage(PageAnimation.SwitchDirection direction) {
        if (pageAnim != null) pageAnim.startTurn(direction);
    }

    public void scrollToPage(int page) {
        if (pageLoader != null) {
            // Jumping to a page also resets the scroll position to that page's top.
            pageLoader.pageIndex = page;
            pageLoader.scrollY = 0f;
            pageLoader.scrollOffset = 0;
        }
        invalidate();
    }

    public void setScrollOffset(int offset) {
        if (pageLoader != null) pageLoader.scrollY = offset;
        refreshPage(0);
    }

    /** Shows a message in place of the pages, e.g. when the book could not be opened. */
    public void setMsg(String message) {
        msg = message;
        invalidate();
    }

    @Override
    public boolean hasPrev() {
        return pageLoader != null && (pageLoader.pageIndex > 0 || pageLoader.chapterIndex > 0);
    }

    @Override
    public boolean hasNext() {
        if (pageLoader == null) return false;
        Chapter chapter = pageLoader.getCurHolder().chapter;
        // On page 4 of 5, 5 < 5 is false, so a next page exists only if another chapter follows.
        return (chapter != null && pageLoader.pageIndex + 1 < chapter.getPageCount())
                || pageLoader.chapterIndex + 1 < pageLoader.getChapterCount();
    }

    @Override
    public void onPageTurned(PageAnimation.SwitchDirection direction) {
        if (pageLoader != null) pageLoader.pagingEnd(direction);
    }

    @Override
    public void computeScroll() {
        if (pageAnim != null) pageAnim.computeScroll();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The message is shown only until the loader has opened the book. After that, the pages
        // replace it.
        if (msg != null && (pageLoader == null || !pageLoader.opened)) {
            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
            paint.setColor(readConfig.textColor);
            // Before layout, getWidth is 0, so the width is kept at least 1 for StaticLayout.
            StaticLayout layout = new StaticLayout(msg, paint, Math.max(getWidth(), 1), Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            canvas.save();
            canvas.translate(0, getHeight() / 3f);
            layout.draw(canvas);
            canvas.restore();
            return;
        }
        if (pageAnim == null) return;
        pageAnim.drawPage(canvas);
        // A drag moves the scroll mode once per position change, not once per redraw.
        pageAnim.lastTouchY = pageAnim.currentTouchY;
        if (selectMode != SelectMode.Normal) canvas.drawPath(selectPath, selectPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are consumed even while nothing is ready, so they never reach the child views.
        if (pageAnim == null || pageLoader == null) return true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = longPressed = false;
                // While text is selected, a touch only clears the selection and does not turn a
                // page.
                if (selectMode != SelectMode.Normal) {
                    clearSelection();
                    return true;
                }
                if (readConfig.canSelectText) postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Moving past the touch slop turns the gesture into a drag and cancels the long
                // press.
                if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
                    moved = true;
                    removeCallbacks(longPress);
                }
                break;
            case MotionEvent.ACTION_UP:
                removeCallbacks(longPress);
                // Lifting after a long press ends the gesture without a tap or a page turn.
                if (longPressed) return true;
                // A touch that never moved is treated as a tap and is not passed to the animation.
                if (!moved) {
                    tap(event.getX());
                    return true;
                }
                break;
            default:
                removeCallbacks(longPress);
                break;
        }
        // Down, move and cancel events, and lifts after a drag, go to the animation, which drives
        // the swipe.
        if (!longPressed) pageAnim.onTouchEvent(event);
        return true;
    }

    private void tap(float x) {
        // With width 1080, only x strictly between 360 and 720 opens the menu. x = 360 turns back.
        if (x > viewWidth / 3f && x < viewWidth * 2 / 3f) {
            if (callback != null) callback.onCenterClick();
        } else if (readConfig.canClickTurn) {
            // clickAllNext makes taps on the left third turn forward too.
            if (x >= viewWidth * 2 / 3f || readConfig.clickAllNext) pageLoader.onNextPage();
            else pageLoader.onPrevPage();
        }
    }

    /** Selects the whole line under the long-pressed point. */
    private void selectLine() {
        TextBounds bounds = pageLoader.findLinkAt((int) downX, (int) downY);
        PageContent page = pageLoader.getCurHolder().chapter == null ? null
                : pageLoader.getCurHolder().chapter.getPage(pageLoader.pageIndex);
        // Without a character or a page under the finger, longPressed stays false, so the lift is
        // handled as a tap.
        if (bounds == null || page == null) return;
        // If lines overlap, the last line containing the character decides the selection.
        for (LineRegions line : page.regions) {
            if (line.bounds.contains(bounds) && !line.bounds.isEmpty()) {
                selectStart = line.bounds.get(0);
                selectEnd = line.bounds.get(line.bounds.size() - 1);
            }
        }
        longPressed = true;
        selectMode = SelectMode.PressSelectText;
        selectPath.reset();
        for (LineRegions line : page.regions) {
            for (TextBounds c : line.bounds) {
                // The selection range is inclusive at both ends. Characters without a position are
                // left out of the highlight.
                if (c.topLeft != null && c.index >= selectStart.index && c.index <= selectEnd.index) {
                    selectPath.addRect(c.topLeft.x, c.topLeft.y, c.bottomRight.x, c.bottomRight.y, Path.Direction.CW);
                }
            }
        }
        invalidate();
        if (callback != null) callback.onTextSelected(downX, downY);
    }

    /** The selected characters of the current page, or null without a selection. */
    public String getSelectStr() {
        if (selectStart == null || selectEnd == null || pageLoader == null) return null;
        Chapter chapter = pageLoader.getCurHolder().chapter;
        PageContent page = chapter == null ? null : chapter.getPage(pageLoader.pageIndex);
        if (page == null) return null;
        StringBuilder builder = new StringBuilder();
        for (LineRegions line : page.regions) {
            for (TextBounds c : line.bounds) {
                // Characters without a position still count here, unlike in the highlight.
                if (c.index >= selectStart.index && c.index <= selectEnd.index) builder.append(c.ch);
            }
        }
        return builder.toString();
    }

    private void clearSelection() {
        selectStart = selectEnd = null;
        selectMode = SelectMode.Normal;
        selectPath.reset();
        invalidate();
        // Clearing the selection also hides the reader's menu and the copy popup.
        if (hostActivity != null) hostActivity.hideTopAndBottomBars();
    }
}
