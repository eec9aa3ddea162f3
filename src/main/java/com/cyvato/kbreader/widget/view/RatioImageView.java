/*
 * Makes an image view whose height follows its width through a ratio read from XML or set with
 * setRatio. A ratio of 0 leaves measuring to the parent class.
 */
package com.cyvato.kbreader.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.cyvato.kbreader.R;
import com.google.android.material.imageview.ShapeableImageView;

import kotlin.jvm.internal.Intrinsics;

public final class RatioImageView extends ShapeableImageView {
    /**
     * Width divided by height; 0 means no fixed ratio.
     */
    public float ratio;

    public RatioImageView(final Context context,  final AttributeSet attrs) {
        this(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec,  final int heightMeasureSpec) {
        final int size = View.MeasureSpec.getSize(widthMeasureSpec);
        if (this.ratio == 0.0f) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        else {
            // Forces an exact height of width / ratio; a width of 300 with ratio 1.5 gives 200.
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec((int)(size / this.ratio), 1073741824));
        }
    }

    public final void setRatio(final float ratio) {
        this.ratio = ratio;
        // invalidate may only be called on the main thread, so other threads post the request
        // instead.
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            invalidate();
        }
        else {
            postInvalidate();
        }
    }

    public RatioImageView(final Context context, final AttributeSet set, final int defStyleAttr) {
        super(context, set, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, R.styleable.RatioImageView);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.obtainStyledAttr\u2026styleable.RatioImageView)");
        // Index 0 of the RatioImageView styleable array, defaulting to 0 so an unset ratio
        // measures normally.
        this.ratio = obtainStyledAttributes.getFloat(0, 0.0f);
        obtainStyledAttributes.recycle();
    }
}
