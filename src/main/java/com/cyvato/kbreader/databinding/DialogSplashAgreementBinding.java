package com.cyvato.kbreader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding with no fields, views or inflate method; getRoot always returns null.
 */
public final class DialogSplashAgreementBinding implements ViewBinding {
    @Override
    @NonNull
    public final View getRoot() {
        return null;
    }

}
