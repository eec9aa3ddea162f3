/*
 * Runs the login screen: phone and code inputs, a code-request button with a countdown, a login
 * button, a WeChat login icon and an agreement line with two tappable links. The view model is
 * built lazily from three providers that supply the store, the factory and the creation extras.
 * createBinding resolves each required view by id and fails at once if any is absent. initData
 * wires clicks, text styling and the countdown timer, and onLateInit observes the WeChat login
 * code and the logged-in state.
 */
package com.cyvato.kbreader.ui.user.login;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.login.LoginManager;
import app.login.WeChatManager;

import app.category.ActionClickListener;

import app.comment.delete.DispatchingObserver;
import app.comment.delete.LiveDataObserver;

import clicklisteners.ClickListener;

import com.cyvato.kbreader.R;
import com.cyvato.kbreader.base.BaseActivity;
import com.cyvato.kbreader.databinding.ActivityLoginBinding;
import com.cyvato.kbreader.ui.other.web.WebViewActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import e4.ClickHandler;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.Arrays;

import app.web.WebUrls;

import app.image.ColorUtils;
import app.image.CountdownTimer;
import app.image.WindowViewUtils;

public final class LoginActivity extends BaseActivity {
    /**
     * Unset until initData runs; CountdownCallback reads this field on every tick.
     */
    public CountdownTimer timer;
    public final ViewModelLazy<LoginViewModel> viewModel;

    public LoginActivity() {
        FactoryProvider factoryProvider = new FactoryProvider(this);
        // Nothing is resolved here; the view model is created on first access, when the providers
        // fetch the store, factory and extras from this activity.
        viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(LoginViewModel.class),
                new StoreProvider(this), factoryProvider, new CreationExtrasProvider(this));
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent. The root is later cast to ConstraintLayout, so the layout's
        // root must stay that type.
        View root = getLayoutInflater().inflate(R.layout.activity_login, null, false);
        // Each required child is looked up by its id, and a missing one throws a
        // NullPointerException naming that resource, so a layout that drops any of these views
        // fails here, when the binding is created, rather than on first use.
        int id = 2131361930;
        MaterialButton loginButton = (MaterialButton) ViewBindings.findChildViewById(root, id);
        if (loginButton == null) {
            String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(id));
            throw new NullPointerException(message);
        }

        id = 2131361931;
        MaterialButton codeButton = (MaterialButton) ViewBindings.findChildViewById(root, id);
        if (codeButton == null) {
            String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(id));
            throw new NullPointerException(message);
        }

        id = 2131361963;
        MaterialCheckBox agreeBox = (MaterialCheckBox) ViewBindings.findChildViewById(root, id);
        if (agreeBox == null) {
            String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(id));
            throw new NullPointerException(message);
        }

        id = 2131362084;
        AppCompatEditText codeInput = (AppCompatEditText) ViewBindings.findChildViewById(root, id);
        if (codeInput == null) {
            String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(id));
            throw new NullPointerException(message);
        }

        id = 2131362085;
        AppCompatEditText phoneInput = (AppCompatEditText) ViewBindings.findChildViewById(root, id);
        if (phoneInput == null) {
            String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(id));
            throw new NullPointerException(message);
        }

        id = 2131362247;
        ImageView wechatIcon = (ImageView) ViewBindings.findChildViewById(root, id);
        if (wechatIcon == null) {
            String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(id));
            throw new NullPointerException(message);
        }

        id = 2131362809;
        TextView agreementText = (TextView) ViewBindings.findChildViewById(root, id);
        if (agreementText == null) {
            String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(id));
            throw new NullPointerException(message);
        }

        id = 2131362810;
        TextView loginToText = (TextView) ViewBindings.findChildViewById(root, id);
        if (loginToText == null) {
            String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(id));
            throw new NullPointerException(message);
        }

        id = 2131362811;
        TextView welcomeText = (TextView) ViewBindings.findChildViewById(root, id);
        if (welcomeText == null) {
            String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(id));
            throw new NullPointerException(message);
        }

        // Argument order must match the binding constructor's parameters, since several arguments
        // share a view type and swapping them would not be caught.
        return new ActivityLoginBinding((ConstraintLayout) root, loginButton, codeButton, agreeBox, codeInput,
                phoneInput, wechatIcon, agreementText, loginToText, welcomeText);
    }

    @Override
    public final void initData(Bundle saveInstanceState) {
        ActivityLoginBinding binding = (ActivityLoginBinding) getBinding();
        binding.ivLoginWechat.setOnClickListener(v -> WeChatManager.loginWeChat());

        // Fake bold thickens the welcome text through the paint, with no need for a bold typeface.
        binding.tvLoginWelcome.getPaint().setFakeBoldText(true);
        TextView welcome = binding.tvLoginWelcome;
        String format = getString(R.string.login_format_welcome);
        Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.login_format_welcome)");
        // The app name is the only argument to the welcome format.
        String welcomeText = String.format(format, Arrays.copyOf(new Object[]{getString(R.string.app_name)}, 1));
        Intrinsics.checkNotNullExpressionValue(welcomeText, "format(format, *args)");
        welcome.setText(welcomeText);

        AppCompatEditText phoneInput = binding.etLoginPhone;
        Intrinsics.checkNotNullExpressionValue(phoneInput, "etLoginPhone");
        WindowViewUtils.addClearDrawable(phoneInput);
        AppCompatEditText codeInput = binding.etLoginCode;
        Intrinsics.checkNotNullExpressionValue(codeInput, "etLoginCode");
        WindowViewUtils.addClearDrawable(codeInput);

        binding.btnLoginCode.setOnClickListener(new ClickListener(5, this, binding));
        binding.btnLogin.setOnClickListener(new ClickHandler(3, this, binding));
        binding.tvLoginTo.setOnClickListener(new ActionClickListener(this, 8));

        TextView agreement = binding.tvLoginAgree;
        // A transparent highlight keeps a tapped link from showing a coloured background.
        agreement.setHighlightColor(ContextCompat.getColor(this, android.R.color.transparent));
        // LinkMovementMethod lets the clickable spans below receive taps; without it the links
        // would be drawn but would not respond.
        agreement.setMovementMethod(LinkMovementMethod.getInstance());
        // The spans use fixed character ranges, 7 to 13 and 14 to 20 of the current text. Any
        // change to that string, including a translation, must keep the two linked phrases at
        // these offsets, and a text shorter than 20 characters makes setSpan throw.
        SpannableString agreementSpans = new SpannableString(binding.tvLoginAgree.getText());
        agreementSpans.setSpan(new ForegroundColorSpan(ColorUtils.themeColor(this,
                com.google.android.material.R.attr.colorSecondary)), 7, 13, 33);
        agreementSpans.setSpan(new ForegroundColorSpan(ColorUtils.themeColor(this,
                com.google.android.material.R.attr.colorSecondary)), 14, 20, 33);
        // The first range opens the user-agreement page in the web view; updateDrawState paints it
        // in the link colour and removes the underline.
        agreementSpans.setSpan(new ClickableSpan() {
            @Override
            public final void onClick(View widget) {
                Intrinsics.checkNotNullParameter(widget, "widget");
                WebViewActivity.Launcher.launch(LoginActivity.this, WebUrls.USER_AGREEMENT, "");
            }

            @Override
            public final void updateDrawState(TextPaint ds) {
                Intrinsics.checkNotNullParameter(ds, "");
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, 7, 13, 33);
        // The second range opens the privacy-policy page and is drawn the same way.
        agreementSpans.setSpan(new ClickableSpan() {
            @Override
            public final void onClick(View widget) {
                Intrinsics.checkNotNullParameter(widget, "widget");
                WebViewActivity.Launcher.launch(LoginActivity.this, WebUrls.PRIVACY_POLICY, "");
            }

            @Override
            public final void updateDrawState(TextPaint ds) {
                Intrinsics.checkNotNullParameter(ds, "");
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, 14, 20, 33);
        agreement.setText(agreementSpans);

        // Created with 60 and assigned here, after the binding exists, because its callback
        // rewrites the code button and reads this field back on each tick.
        timer = new CountdownTimer(60, new CountdownCallback(binding, this));
    }

    @Override
    public final void onLateInit() {
        // Both observers are tied to this activity's lifecycle, so WeChat codes and login-state
        // changes stop arriving once it is destroyed.
        WeChatManager.loginCode.observe(this, new DispatchingObserver(this, 5));
        LoginManager.loggedIn.observe(this, new LiveDataObserver(this, 7));
    }
}
