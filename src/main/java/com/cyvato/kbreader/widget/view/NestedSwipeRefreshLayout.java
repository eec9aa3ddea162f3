/*
 * SwipeRefreshLayout that refuses to intercept a move until the finger has travelled at least
 * touchSlop pixels downward from the down point, so small or upward drags stay with the child.
 */
package com.cyvato.kbreader.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class NestedSwipeRefreshLayout extends SwipeRefreshLayout {
    public int touchSlop;
    public float touchDownY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch(ev.getAction()) {
            case 0:
                this.touchDownY = ev.getY();
                break;
            case 2:
                float dy = ev.getY() - this.touchDownY;
                // With the default of 300 px, a 120 px downward drag or any upward drag returns
                // false without asking the parent class.
                if (dy < this.touchSlop) {
                    return false;
                }
                break;
            default:
        }
        return super.onInterceptTouchEvent(ev);
    }

    public final int getTouchSlop() {
        return this.touchSlop;
    }

    public final void setTouchSlop(int touchSlop) {
        this.touchSlop = touchSlop;
    }

    public NestedSwipeRefreshLayout(Context context,
            AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = 300;
    }

}
