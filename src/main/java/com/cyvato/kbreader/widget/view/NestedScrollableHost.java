/*
 * Wraps one scrollable child inside a ViewPager2 and decides during touch interception whether the
 * nearest ViewPager2 ancestor may take over the gesture. onInterceptTouchEvent finds that ancestor
 * and uses canChildScroll to check whether the child can move along the pager's orientation. On
 * down and move events it then tells its parents to allow or block interception. The host itself
 * intercepts only as FrameLayout does by default; it only steers its ancestors.
 */
package com.cyvato.kbreader.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

/**
 * 一个布局，在检测到在ViewPager2中的滑动事件时阻止父级拦截滑动事件
 * 这样可以从子级ViewPager2滚动到父级ViewPager2。
 * 它可以链接到任意深度
 */
public final class NestedScrollableHost extends FrameLayout {

    /**
     * touchSlop comes from ViewConfiguration; touchDownX and touchDownY hold the last down point,
     * which move events measure against.
     */
    public int touchSlop;
    public float touchDownX;
    public float touchDownY;

    private View getChild() {
        // Only the first child is checked; an empty host reports that nothing can scroll.
        return this.getChildCount() > 0 ? this.getChildAt(0) : null;
    }

    private ViewPager2 getParentViewPager() {
        ViewParent viewParent = this.getParent();
        View tmpParent = viewParent instanceof View ? (View)viewParent : null;

        // 去到所有父母
        while(tmpParent != null && !(tmpParent instanceof ViewPager2)) {
            ViewParent tmpViewParent = tmpParent.getParent();
            tmpParent = tmpViewParent instanceof View ? (View)tmpViewParent : null;
        }

        return tmpParent instanceof ViewPager2 ? (ViewPager2)tmpParent : null;
    }

    public final boolean canChildScroll(float delta, int orientation) {
        // A positive finger delta scrolls content the other way, hence the negated sign: delta 30
        // checks direction -1, delta -30 checks 1. Orientation 0 is horizontal and 1 is vertical,
        // as in ViewPager2; any other value throws.
        int direction = -((int)Math.signum(delta));
        switch (orientation) {
            case 0:
                View horizontalChild = this.getChild();
                boolean canBeScrolledHorizontally = false;
                if (horizontalChild != null) {
                    canBeScrolledHorizontally = horizontalChild.canScrollHorizontally(direction);
                }
                return canBeScrolledHorizontally;
            case 1:
                View verticalChild = this.getChild();
                boolean canBeScrolledVertically = false;
                if (verticalChild != null) {
                    canBeScrolledVertically = verticalChild.canScrollVertically(direction);
                }
                return canBeScrolledVertically;
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        ViewPager2 parentViewPager = this.getParentViewPager();
        if (parentViewPager != null) {
            int orientation = parentViewPager.getOrientation();
            // If the child cannot scroll either way along the pager's axis, the event is left
            // alone and the pager behaves normally.
            if (this.canChildScroll(-1.0f, orientation) || this.canChildScroll(1.0f, orientation)) {

                // Action 0 is ACTION_DOWN: the start point is saved, and ancestors are blocked
                // from intercepting until the direction is known.
                if (e.getAction() == 0) {
                    this.touchDownX = e.getX();
                    this.touchDownY = e.getY();
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    float dx;
                    // Action 2 is ACTION_MOVE; other actions change nothing.
                    if (e.getAction() == 2) {
                        dx = e.getX() - this.touchDownX;
                        float dy = e.getY() - this.touchDownY;
                        boolean isVpHorizontal = orientation == 0;

                        // assuming ViewPager2 touch-slop is 2x touch-slop of child
                        float scaleDx = Math.abs(dx) * (isVpHorizontal ? 0.5F : 1.0F);
                        float scaleDy = Math.abs(dy) * (isVpHorizontal ? 1.0F : 0.5F);

                        if (scaleDx > (float)this.touchSlop || scaleDy > (float)this.touchSlop) {
                            if (isVpHorizontal == scaleDy > scaleDx) {
                                // Gesture is perpendicular, allow all parents to intercept
                                this.getParent().requestDisallowInterceptTouchEvent(false);
                            } else {
                                float delta = isVpHorizontal ? dx : dy;

                                // While the child can still scroll that way, it keeps the gesture;
                                // at its edge, parents may intercept so the pager can turn the
                                // page.
                                if (canChildScroll(delta, orientation)) {
                                    this.getParent().requestDisallowInterceptTouchEvent(true);
                                } else {
                                    this.getParent().requestDisallowInterceptTouchEvent(false);
                                }
                            }
                        }
                    }
                }
            }
        }

        return super.onInterceptTouchEvent(e);
    }

    public NestedScrollableHost(Context context,
            AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
    }
}
