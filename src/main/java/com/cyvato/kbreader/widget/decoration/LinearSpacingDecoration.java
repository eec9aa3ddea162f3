/*
 * Adds vertical spacing to RecyclerView items by adapter position. One mode pads only the first
 * item's top, one only the last item's bottom, and one every item's top except the first, so the
 * gaps fall between items.
 */
package com.cyvato.kbreader.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 线性布局的边距设置，开始，结尾，中间
 * Margin settings for linear layout, start, end, and middle
 */
public final class LinearSpacingDecoration extends RecyclerView.ItemDecoration {

    private static final int MODE_START = 0;
    private static final int MODE_END = 1;
    private static final int MODE_BETWEEN = 2;

    public final int spacing;

    public final int mode;

    public LinearSpacingDecoration(final int spacing, final int mode) {
        this.spacing = spacing;
        this.mode = mode;
    }

    @Override
    public void getItemOffsets(Rect outRect,
            View view,
            RecyclerView parent,
            RecyclerView.State state) {
        // With state.getItemCount() 5, MODE_END pads position 4 only; a mode value outside 0 to 2
        // leaves every offset at 0.
        int position = parent.getChildAdapterPosition(view);

        if (mode == MODE_START) {
            outRect.top = (position == 0) ? spacing : 0;
        } else if (mode == MODE_END) {
            outRect.bottom = (position + 1) == state.getItemCount() ? spacing : 0;
        } else if (mode == MODE_BETWEEN) {
            outRect.top = (position != 0) ? spacing : 0;
        }
    }

}
