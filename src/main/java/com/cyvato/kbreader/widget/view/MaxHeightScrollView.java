/*
 * NestedScrollView that caps its measured height. The cap is a pixel value from the layout
 * attributes when that value is positive, and otherwise a ratio of the full screen height.
 * onMeasure clamps the incoming height spec to maxHeight, and setRatio changes the cap at runtime
 * and triggers a new layout.
 */
package com.cyvato.kbreader.widget.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import com.cyvato.kbreader.R;

public final class MaxHeightScrollView extends NestedScrollView {

    public float heightRatio;
    public float maxHeight;

    public MaxHeightScrollView(Context context,
            AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
        this.heightRatio = array.getFloat(1, 0.6F);
        this.maxHeight = array.getFloat(0, 0.0F);
        array.recycle();
        // For example, maxHeight 0 with heightRatio 0.5 on a 1600 px screen gives a cap of 800 px;
        // a positive attribute value is used as it is.
        this.maxHeight = this.maxHeight > 0.0F ? this.maxHeight : this.heightRatio * (float) Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    @Override
    public void onMeasure(final int widthSpec, final int heightSpec) {
        final int mode = MeasureSpec.getMode(heightSpec);
        int height = MeasureSpec.getSize(heightSpec);

        if(mode == -2147483648 || mode == 0 || mode == 1073741824) {
            // All three measure modes are clamped: a 1000 px spec with an 800 px cap is measured
            // as 800 px.
            height = (float)height <= this.maxHeight ? height : (int)this.maxHeight;
        }

        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(height, mode));
    }

    /**
     * Sets heightRatio and recomputes from it the maxHeight that onMeasure reads.
     */
    public final void setRatio(float heightRatio) {
        this.heightRatio = heightRatio;
        // This replaces any positive maxHeight that was read from the layout attributes.
        this.maxHeight = heightRatio * (float) Resources.getSystem().getDisplayMetrics().heightPixels;
        // Layout calls must run on the main thread, so from other threads requestLayout is posted
        // and postInvalidate is used.
        if(Looper.myLooper() == Looper.getMainLooper()) {
            this.requestLayout();
            this.invalidate();
        } else {
            this.post(this::requestLayout);
            this.postInvalidate();
        }

    }

}
