/*
 * RecyclerView whose measured height is capped at a pixel limit, which the constructor derives
 * from a ratio of the full screen height, so a long list scrolls instead of growing past the cap.
 */
package com.cyvato.kbreader.widget.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.kbreader.R;

public final class MaxHeightRecyclerView extends RecyclerView {

    public float heightRatio;
    public float maxHeight;

    public MaxHeightRecyclerView(final Context context,
            final AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        this.heightRatio = array.getFloat(0, 0.6F);
        array.recycle();
        // maxHeight has not been assigned before this line, so the cap is heightRatio times the
        // screen height; with the default 0.6 on a 2000 px screen it is 1200 px.
        this.maxHeight = this.maxHeight > 0.0F ? this.maxHeight : this.heightRatio * (float) Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    @Override
    public void onMeasure(final int widthSpec,
            final int heightSpec) {
        final int mode = MeasureSpec.getMode(heightSpec);
        int height = MeasureSpec.getSize(heightSpec);

        // These are the AT_MOST, UNSPECIFIED and EXACTLY mode values, so every spec has its size
        // clamped to maxHeight before the mode is put back.
        if(mode == -2147483648 || mode == 0 || mode == 1073741824) {
            height = (float)height <= this.maxHeight ? height : (int)this.maxHeight;
        }

        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(height, mode));
    }

}
