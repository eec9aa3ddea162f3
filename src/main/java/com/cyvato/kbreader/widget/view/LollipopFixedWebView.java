/*
 * WebView subclass that only passes its context and layout attributes to WebView and adds no
 * behavior.
 */
package com.cyvato.kbreader.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public final class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(final Context context,
            final AttributeSet attrs) {
        super(context, attrs);
    }
}
