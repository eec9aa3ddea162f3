/*
 * Activity that shows one web page: the toolbar title comes from the "title" extra, JavaScript is
 * enabled, and the page loads from the "url" extra in onPostInit. ProgressChromeClient shares the
 * binding to drive the progress bar and fill in an empty title. Launcher builds the intent with
 * both extras that this class reads.
 */
package com.cyvato.kbreader.ui.other.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvato.kbreader.R;

import com.cyvato.kbreader.base.BaseActivity;
import com.cyvato.kbreader.databinding.ActivityWebViewBinding;
import com.cyvato.kbreader.widget.view.LollipopFixedWebView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import e4.ViewClickDispatcher;

/**
 * WebView 页面
 */
public final class WebViewActivity extends BaseActivity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void initData(Bundle savedInstanceState) {
        ActivityWebViewBinding binding = (ActivityWebViewBinding) getBinding();
        binding.toolbar.setNavigationOnClickListener(new ViewClickDispatcher(this, 3));
        // A null or missing "title" leaves the toolbar empty, so ProgressChromeClient later fills
        // it with the page title.
        binding.toolbar.setTitle(getIntent().getStringExtra("title"));

        WebView webView = binding.webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Setting any WebViewClient makes link taps load inside this WebView instead of going to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        // The chrome client holds the same binding, so its progress and title callbacks update
        // this screen's views.
        webView.setWebChromeClient(new ProgressChromeClient(binding));
    }

    @Override
    public final ViewBinding createBinding() {
        // The root is cast to ConstraintLayout, and the three lookups after it set i so the throw
        // can name the missing view.
        View view = getLayoutInflater().inflate(R.layout.activity_web_view, null, false);
        // Tracks the id of the view being looked up, for the error message
        int i = 2131362468;
        LinearProgressIndicator progressBar = ViewBindings.findChildViewById(view, 2131362468);
        if (progressBar != null) {
            i = 2131362678;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(view, 2131362678);
            if (toolbar != null) {
                i = 2131363013;
                LollipopFixedWebView webView = ViewBindings.findChildViewById(view, 2131363013);
                if (webView != null) {
                    return new ActivityWebViewBinding((ConstraintLayout) view, progressBar, toolbar, webView);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onPostInit() {
        // With no "url" extra, nothing is loaded and the WebView stays blank.
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            ((ActivityWebViewBinding) getBinding()).webView.loadUrl(url);
        }
    }

    /**
     * The only place in this document that starts WebViewActivity, writing the "url" and "title"
     * extras that initData and onPostInit read.
     */
    public static final class Launcher {

        public static void launch(final Context context, @NonNull final String url, final String title) {
            // A null context is ignored silently, and no activity starts.
            if (context != null) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                context.startActivity(intent);
            }
        }
    }
}
