/*
 * Shares one set of touch fields between input, animation and drawing. onTouchEvent records the
 * down point and fixes a direction once the finger passes the touch slop. animateTo then moves
 * currentTouchX with a ValueAnimator, and on every invalidate drawPage reads currentTouchX minus
 * downX as the offset. Subclasses replace drawPage and reuse this state. The three bitmaps are
 * created lazily at screen size and only swapped between slots after a committed turn. Nothing
 * here draws into them. The animating flag makes startTurn refuse a second turn and is cleared
 * when the animation ends.
 */
package app.reader.scroll;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import app.read.page.ReadConfig;

/**
 * Page turning for the paged modes: three page bitmaps (previous, current, next) and a cover
 * slide, the current page following the finger. A swipe past an eighth of the width, or a tap on
 * a side zone, turns the page; the turn is committed through {@link PageListener#onPageTurned}.
 * The other paged modes draw the turn their own way (SimulationAnimation, SlideAnimation,
 * NoneAnimation); ScrollAnimation replaces the drawing and touch handling for the scroll mode.
 */
public class PageAnimation {
    /**
     * NONE means no page is moving. drawPage then shows only the current page, and a lift starts
     * no animation.
     */
    public enum SwitchDirection { NONE, PREV, NEXT }

    /** The same three directions as the scroll animation's turns name them. */
    public enum TurnDirection { NONE, PREV, NEXT }

    public interface PageListener {
        boolean hasPrev();

        boolean hasNext();

        void onPageTurned(SwitchDirection direction);
    }

    public final int screenWidth, screenHeight, pageWidth, pageHeight;
    public final View pageView, hostView;
    public final PageListener listener;
    public final Scroller scroller;
    public final ReadConfig book = ReadConfig.getInstance();
    public boolean animating, moved;
    public float downX, downY, currentTouchX, currentTouchY, lastTouchX, lastTouchY, offsetY;
    public SwitchDirection direction = SwitchDirection.NONE;
    /** How long an animated turn takes, in ms. */
    public long turnDuration = 250;
    private final Bitmap[] bitmaps = new Bitmap[3];
    private ValueAnimator animator;

    public PageAnimation(int screenWidth, int screenHeight, int pageWidth, int pageHeight, View view, PageListener listener) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.pageView = view;
        this.hostView = view;
        this.listener = listener;
        this.scroller = new Scroller(view.getContext(), new LinearInterpolator());
    }

    public void setDownPosition(float x, float y) {
        downX = x;
        downY = y;
        currentTouchX = lastTouchX = x;
        currentTouchY = lastTouchY = y;
    }

    public void updatePosition(float x, float y) {
        lastTouchX = currentTouchX;
        lastTouchY = currentTouchY;
        currentTouchX = x;
        currentTouchY = y;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startFling() {
        animating = true;
    }

    /**
     * end() jumps the animator to its end value and calls onAnimationEnd at once. A turn still in
     * flight is therefore committed, with bitmaps swapped and the listener told, before the new
     * gesture begins.
     */
    public void abortScroll() {
        if (animator != null) animator.end();
    }

    /** Advances a running scroller (the scroll mode's flings); called from the view's computeScroll. */
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            updatePosition(scroller.getCurrX(), scroller.getCurrY());
            hostView.postInvalidate();
        } else if (animating && this instanceof ScrollAnimation) {
            // Only the scroll mode clears the flag here. The other modes clear it in
            // onAnimationEnd, so an idle scroller does not end a running turn's flag early.
            animating = false;
        }
    }

    /** The bitmap of the previous (-1), current (0) or next (1) page. */
    public Bitmap getBitmap(int index) {
        if (bitmaps[index + 1] == null) {
            // RGB_565 takes two bytes per pixel, so a 1080 x 2400 screen needs about 5.2 MB per
            // slot. An index outside -1 to 1 throws ArrayIndexOutOfBoundsException.
            bitmaps[index + 1] = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.RGB_565);
        }
        return bitmaps[index + 1];
    }

    public void drawPage(Canvas canvas) {
        // On a 1080 px width, a 300 px drag to the left gives offset -300, and NEXT draws the
        // current page at x -300 over the next page. A 300 px drag to the right under PREV draws
        // the previous page at 300 - 1080 = -780. The min calls stop either page from passing its
        // resting position.
        float offset = currentTouchX - downX;
        if (direction == SwitchDirection.NEXT) {
            canvas.drawBitmap(getBitmap(1), 0, 0, null);
            canvas.drawBitmap(getBitmap(0), Math.min(offset, 0), 0, null);
        } else if (direction == SwitchDirection.PREV) {
            canvas.drawBitmap(getBitmap(0), 0, 0, null);
            canvas.drawBitmap(getBitmap(-1), Math.min(offset, screenWidth) - screenWidth, 0, null);
        } else {
            canvas.drawBitmap(getBitmap(0), 0, 0, null);
        }
    }

    public void onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The running animation must end before direction is reset. onAnimationEnd reads
                // direction to choose the swap, and a NONE there would be swapped as if it were
                // PREV.
                abortScroll();
                moved = false;
                direction = SwitchDirection.NONE;
                setDownPosition(x, event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // The direction is fixed once per gesture, on the first move past the slop, and a
                // move to the left asks for NEXT. If that page does not exist, direction stays
                // NONE, and because moved is already true the rest of the gesture is ignored.
                if (!moved && Math.abs(x - downX) > ViewConfiguration.get(hostView.getContext()).getScaledTouchSlop()) {
                    moved = true;
                    SwitchDirection wanted = x < downX ? SwitchDirection.NEXT : SwitchDirection.PREV;
                    direction = (wanted == SwitchDirection.NEXT ? listener.hasNext() : listener.hasPrev()) ? wanted : SwitchDirection.NONE;
                }
                if (moved && direction != SwitchDirection.NONE) {
                    updatePosition(x, event.getY());
                    hostView.invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            // A cancel is handled like a lift, so it can still commit a turn.
            case MotionEvent.ACTION_CANCEL:
                if (moved && direction != SwitchDirection.NONE) {
                    float offset = x - downX;
                    // A turn needs more than an eighth of the width in the chosen direction, which
                    // is 135 px on a 1080 px screen. Anything less animates back to offset 0.
                    boolean turn = direction == SwitchDirection.NEXT ? offset < -screenWidth / 8f : offset > screenWidth / 8f;
                    float end = !turn ? 0 : direction == SwitchDirection.NEXT ? -screenWidth : screenWidth;
                    animateTo(downX + offset, downX + end, turn);
                }
                break;
            default:
                break;
        }
    }

    /** Animates a whole page turn, as a tap or a key asks for it, at the height last touched. */
    public void startTurn(SwitchDirection turn) {
        if (animating || (turn == SwitchDirection.NEXT ? !listener.hasNext() : !listener.hasPrev())) return;
        direction = turn;
        // The turn starts at the edge the page leaves from. NEXT runs x from screenWidth to 0, so
        // the offset goes from 0 to -screenWidth, and PREV runs x from 0 to screenWidth. downY is
        // kept, and SimulationAnimation uses it to pick the fold corner.
        setDownPosition(turn == SwitchDirection.NEXT ? screenWidth : 0, downY);
        animateTo(downX, turn == SwitchDirection.NEXT ? 0 : screenWidth, true);
    }

    private void animateTo(float from, float to, boolean turn) {
        startFling();
        animator = ValueAnimator.ofFloat(from, to).setDuration(turnDuration);
        animator.addUpdateListener(a -> {
            currentTouchX = (float) a.getAnimatedValue();
            hostView.invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // These flags are cleared before onPageTurned runs, so a startTurn called from the
                // listener is not refused.
                animating = false;
                animator = null;
                SwitchDirection turned = direction;
                direction = SwitchDirection.NONE;
                if (turn) {
                    // The page just shown moves into the current slot before the loader renders the
                    // page that now lies beyond it.
                    Bitmap current = getBitmap(0);
                    // With slots previous A, current B and next C, NEXT leaves B, C, A: C becomes
                    // current and A's bitmap is reused for the next slot. PREV leaves C, A, B.
                    if (turned == SwitchDirection.NEXT) {
                        bitmaps[1] = bitmaps[2];
                        bitmaps[2] = bitmaps[0];
                        bitmaps[0] = current;
                    } else {
                        bitmaps[1] = bitmaps[0];
                        bitmaps[0] = bitmaps[2];
                        bitmaps[2] = current;
                    }
                    listener.onPageTurned(turned);
                }
                // This also runs after a snap-back, which redraws only the current page now that
                // direction is NONE.
                hostView.invalidate();
            }
        });
        animator.start();
    }
}
