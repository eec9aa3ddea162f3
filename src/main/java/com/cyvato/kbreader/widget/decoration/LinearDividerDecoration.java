/*
 * Paints a solid horizontal band of the given color along the bottom edge of visible RecyclerView
 * children. It draws over the children after they are drawn and reserves no item offset. The
 * constructor's bit mask chooses between defaults and the given values, and onDrawOver loops over
 * child views using the stored start index and height.
 */
package com.cyvato.kbreader.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

import anim.keyframe.CoroutineUtils;

public final class LinearDividerDecoration extends RecyclerView.ItemDecoration {

    public final float sideMargin;
    public final float dividerHeight;

    public final int startPosition;

    /**
     * Whether to draw the last divider
     */
    public final boolean drawLastItem;

    public final Paint paint;

    public LinearDividerDecoration(@ColorInt final int color,
            final int startPosition,
            final int defaultsMask) {
    this.sideMargin = 0.0f;
    // Bits of defaultsMask pick the default divider height and start position
    this.dividerHeight = (defaultsMask & 2) != 0 ? CoroutineUtils.dpToPx(0.8F) : 0.0f;
    this.startPosition = (defaultsMask & 8) != 0 ? 0 : startPosition;
    this.drawLastItem = false;

    this.paint = new Paint();
    this.paint.setColor(color);
}

    @Override
    public void onDrawOver(Canvas c,
            RecyclerView parent,
            RecyclerView.State state) {
        // Indices count attached children, not adapter positions, so startPosition counts from the
        // first child on screen; with drawLastItem false the last child gets no band, and fewer
        // than startPosition + 2 children draws nothing.
        final int index = startPosition;
        final int count = drawLastItem ? parent.getChildCount() : parent.getChildCount() - 1;

        for (int i = index; i < count; i++) {
            View childView = parent.getChildAt(i);
            float startX = sideMargin; // Draw from 0 to the right margin
            // The band lies inside the child: a bottom of 200 px with a height of 2 px gives a
            // rect from y 198 to 200.
            float startY = childView.getBottom() - dividerHeight;
            float endX = parent.getWidth() - sideMargin;
            float endY = childView.getBottom();
            c.drawRect(startX, startY, endX, endY, paint);
        }
    }
}
