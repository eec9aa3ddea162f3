/*
 * Trims the font's top and bottom spacing from a TextView's measured size. After the normal
 * measure, it compares the font metrics with the glyph bounds of the first line and of the last
 * line. The first gap becomes a negative top padding, and the last gap is taken off the measured
 * height. setText sets needsRemeasure so the next onMeasure runs a second pass with the new
 * padding.
 */
package com.cyvato.kbreader.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * TextView that removes the font's extra space above the first line and below the last line.
 */
@SuppressLint("AppCompatCustomView")
public final class NoSpaceTextView extends AppCompatTextView {
    public boolean needsRemeasure;

    /**
     * Splits the text at each line end from the current Layout, so it needs a Layout that is
     * already built. Each entry runs from the previous line end up to this one.
     */
    private final List<String> getLinesText() {
        ArrayList<String> list = new ArrayList<>();
        int lineCount = getLayout().getLineCount();
        int i = 0;
        for (int i2 = 0; i2 < lineCount; i2++) {
            int lineEnd = getLayout().getLineEnd(i2);
            CharSequence text = getText();
            Intrinsics.checkNotNullExpressionValue(text, "text");
            list.add(text.subSequence(i, lineEnd).toString());
            i = lineEnd;
        }
        return list;
    }

    @Override
    public final void onMeasure(int width, int height) {
        super.onMeasure(width, height);
        Rect rect = new Rect();
        List<String> linesText = getLinesText();
        String str = linesText.get(0);
        getPaint().getTextBounds(str, 0, str.length(), rect);
        Paint.FontMetricsInt fontMetricsInt = new Paint.FontMetricsInt();
        getPaint().getFontMetricsInt(fontMetricsInt);
        // Both values are negative, so the result is negative and shifts the text up. A top of −30
        // with glyph top −22 gives −8.
        int ascent = fontMetricsInt.top - rect.top;
        setPadding(getLeftPaddingOffset(), ascent + getTopPaddingOffset(), getRightPaddingOffset(), getBottomPaddingOffset());
        // A bottom of 8 with last-line glyph bottom 5 takes 3 px off the measured height.
        String joinLines = CollectionsKt.last(linesText);
        getPaint().getTextBounds(joinLines, 0, joinLines.length(), rect);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() - (fontMetricsInt.bottom - rect.bottom));
        // Text changed since the last pass: measure again with the new padding
        if (needsRemeasure) {
            // Cleared before measuring again so the nested onMeasure does not recurse a second
            // time.
            needsRemeasure = false;
            measure(width, height);
        }
    }

    @Override
    public final void setText(final CharSequence text, final TextView.BufferType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        super.setText(text, type);
        needsRemeasure = true;
    }

    protected NoSpaceTextView() {
        super(null);
    }

    public NoSpaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
