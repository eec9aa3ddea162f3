/*
 * Chrome client that mirrors a page's load progress in the binding's progress bar and hides the
 * bar when progress reaches 100. It also copies the page title into the toolbar, but only when the
 * toolbar has no title yet.
 */
package com.cyvato.kbreader.ui.other.web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.cyvato.kbreader.databinding.ActivityWebViewBinding;

public final class ProgressChromeClient extends WebChromeClient {

    public final ActivityWebViewBinding binding;

    public ProgressChromeClient(final ActivityWebViewBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // newProgress runs from 0 to 100 and is written straight to the bar before the completion
        // check.
        binding.progressBar.setProgress(newProgress);
        if (newProgress == 100) {
            binding.progressBar.setVisibility(View.GONE);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

        @Nullable CharSequence toolbarTitle = binding.toolbar.getTitle();
        // A non-empty title that is already set, such as one passed in by the launching intent,
        // always wins over the page's own title.
        if (toolbarTitle == null || toolbarTitle.length() == 0) {
            binding.toolbar.setTitle(title);
        }
    }
}
