/*
 * Holds the login screen's views: the login and code buttons, the agreement checkbox, the code and
 * phone inputs, the WeChat image and three text lines. The class does no lookups of its own; the
 * constructor only stores what it is given, and getRoot hands back the ConstraintLayout passed as
 * rootView.
 */
package com.cyvato.kbreader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Views of activity_login; LoginActivity.createBinding looks them up and passes them in this order.
 */
public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton btnLogin;
    @NonNull
    public final MaterialButton btnLoginCode;
    @NonNull
    public final MaterialCheckBox cbAgreement;
    @NonNull
    public final AppCompatEditText etLoginCode;
    @NonNull
    public final AppCompatEditText etLoginPhone;

    @NonNull
    public final ImageView ivLoginWechat;
    @NonNull
    public final TextView tvLoginAgree;
    @NonNull
    public final TextView tvLoginTo;
    @NonNull
    public final TextView tvLoginWelcome;

    /**
     * Arguments are stored unchanged and none is checked. Several share a type, such as the two
     * MaterialButtons, the two edit texts and the three TextViews, so swapping two of them would
     * silently bind the wrong view to a field.
     */
    public ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnLogin,
                                @NonNull MaterialButton btnLoginCode, @NonNull MaterialCheckBox cbAgreement,
                                @NonNull AppCompatEditText etLoginCode, @NonNull AppCompatEditText etLoginPhone,
                                @NonNull ImageView ivLoginWechat, @NonNull TextView tvLoginAgree,
                                @NonNull TextView tvLoginTo, @NonNull TextView tvLoginWelcome) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.btnLoginCode = btnLoginCode;
        this.cbAgreement = cbAgreement;
        this.etLoginCode = etLoginCode;
        this.etLoginPhone = etLoginPhone;
        this.ivLoginWechat = ivLoginWechat;
        this.tvLoginAgree = tvLoginAgree;
        this.tvLoginTo = tvLoginTo;
        this.tvLoginWelcome = tvLoginWelcome;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
