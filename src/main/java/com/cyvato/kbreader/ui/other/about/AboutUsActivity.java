/*
 * About screen: shows "v" plus the app's version name, and turns a fixed line of three bracketed
 * titles into tappable links. Each link opens WebViewActivity with its own URL and the title
 * without brackets. createBinding checks five views and keeps three of them plus the root.
 * initData casts getBinding() to ActivityOtherAboutUsBinding, so it needs the binding built here.
 */
package com.cyvato.kbreader.ui.other.about;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.kbreader.base.BaseActivity;
import com.cyvato.kbreader.databinding.ActivityOtherAboutUsBinding;
import com.cyvato.kbreader.ui.other.web.WebViewActivity;
import com.google.android.material.appbar.MaterialToolbar;

import app.adapter.listener.ExpandableTagListener;

import app.util2.AppInfoKt;

import app.web.WebUrls;
import com.cyvato.kbreader.R;

/**
 * 关于我们页面
 */
public final class AboutUsActivity extends BaseActivity {

    @SuppressLint("SetTextI18n")
    @Override
    public final void initData(Bundle savedInstanceState) {
        ActivityOtherAboutUsBinding binding = (ActivityOtherAboutUsBinding) getBinding();
        binding.toolbar.setNavigationOnClickListener(new ExpandableTagListener(this, 4));
        // The version name is prefixed with "v"; the @SuppressLint on this method covers this
        // concatenated text.
        binding.versionText.setText("v" + AppInfoKt.getVersionName(this));

        // Despite its name, this local holds the description TextView, not the version view set
        // just above.
        TextView versionText = binding.descriptionText;
        // A transparent highlight colour stops a tapped link from flashing a coloured background.
        versionText.setHighlightColor(ContextCompat.getColor(this, android.R.color.transparent));
        // Without LinkMovementMethod, taps on the ClickableSpans below never reach their onClick.
        versionText.setMovementMethod(LinkMovementMethod.getInstance());
        // The span offsets depend on this exact text: 《用户协议》 is chars 0–5, a space at 6, 《隐私政策》
        // 7–12, a space at 13, and 《儿童个人信息保护规则》 14–25, ending at 26. Any change to the wording
        // means recomputing every range.
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("《用户协议》 《隐私政策》 《儿童个人信息保护规则》");
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewActivity.Launcher.launch(AboutUsActivity.this, WebUrls.USER_AGREEMENT, "用户协议");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super is not called, so the default link colour and underline are both skipped
                // and the title keeps the TextView's normal look.
                ds.setUnderlineText(false);
            }
        }, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewActivity.Launcher.launch(AboutUsActivity.this, WebUrls.PRIVACY_POLICY, "隐私政策");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewActivity.Launcher.launch(AboutUsActivity.this, WebUrls.CHILDREN_POLICY, "儿童个人信息保护规则");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 14, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        versionText.setText(spannableStringBuilder);
    }

    @Override
    public final ViewBinding createBinding() {
        // The root is cast to ConstraintLayout, so the layout's top element must be one.
        View view = getLayoutInflater().inflate(R.layout.activity_other_about_us, null, false);
        // Tracks the id of the view being looked up, for the error message
        int i = 2131362222;
        // This view and the one checked at the fourth step must exist but are not kept in the
        // binding.
        if (ViewBindings.findChildViewById(view, 2131362222) != null) {
            i = 2131362664;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(view, 2131362664);
            if (toolbar != null) {
                i = 2131362744;
                TextView versionText = ViewBindings.findChildViewById(view, 2131362744);
                if (versionText != null) {
                    i = 2131362745;
                    if (ViewBindings.findChildViewById(view, 2131362745) != null) {
                        i = 2131362746;
                        TextView descriptionText = ViewBindings.findChildViewById(view, 2131362746);
                        if (descriptionText != null) {
                            return new ActivityOtherAboutUsBinding((ConstraintLayout) view, toolbar, versionText,
                                    descriptionText);
                        }
                    }
                }
            }
        }
        // i still holds the id whose lookup failed, so the message names the first missing view.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
