/*
 * Holds a linear progress indicator, a toolbar and a LollipopFixedWebView under a ConstraintLayout
 * root. It offers no inflate method, so the caller passes each view in, and getRoot returns the
 * ConstraintLayout. The progress bar and the web view are separate views that the caller must keep
 * in step.
 */
package com.cyvato.kbreader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvato.kbreader.widget.view.LollipopFixedWebView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ActivityWebViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearProgressIndicator progressBar;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final LollipopFixedWebView webView;

    public ActivityWebViewBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull LinearProgressIndicator progressBar,
                                  @NonNull MaterialToolbar toolbar,
                                  @NonNull LollipopFixedWebView webView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
