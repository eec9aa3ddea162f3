// Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary), not served by any
// registry: a text view that shows long content cut to a few lines ending in a "展开" link, which
// opens the whole text, followed by a "收起" link that folds it again.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class ExpandableTextView extends AppCompatTextView {
    private static final String ELLIPSIS = "\u2026";
    private static final int COLLAPSED_LINES = 4;
    private static final String EXPAND = "展开";
    private static final String CONTRACT = "收起";
    private final int linkColor = Color.parseColor("#FF999999");
    private String content;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        super(context);
    }

    /**
     * Only the superclass sees attrs, so the four collapsed lines, the two labels and the grey
     * link colour are fixed in this stub, unlike the library, which reads them from its own XML
     * attributes.
     */
    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
        expanded = false;
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
        if (getWidth() > 0) render();
        else setText(this.content);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (content != null && w != oldw) post(this::render);
    }

    private void render() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) return;
        TextPaint paint = getPaint();
        StaticLayout layout = StaticLayout.Builder.obtain(content, 0, content.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .build();
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (layout.getLineCount() <= COLLAPSED_LINES) {
            text.append(content);
        } else if (expanded) {
            text.append(content).append(' ');
            appendLink(text, CONTRACT);
        } else {
            int lastStart = layout.getLineStart(COLLAPSED_LINES - 1);
            String last = content.substring(lastStart, layout.getLineEnd(COLLAPSED_LINES - 1)).replace("\n", "");
            String tail = ELLIPSIS + " " + EXPAND;
            // Cuts the last shown line until it and the link fit in the width.
            while (last.length() > 0 && paint.measureText(last + tail) > width) {
                last = last.substring(0, last.length() - 1);
            }
            text.append(content, 0, lastStart).append(last).append(ELLIPSIS).append(' ');
            appendLink(text, EXPAND);
        }
        setText(text);
    }

    private void appendLink(SpannableStringBuilder text, String label) {
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                expanded = !expanded;
                render();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(linkColor);
                ds.setUnderlineText(false);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
