/*
 * Holds one AppCompatEditText inside a FrameLayout root. It has no inflate method, so the caller
 * finds the edit field and passes it with the root to the constructor; getRoot returns that
 * FrameLayout.
 */
package com.cyvato.kbreader.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

public final class DialogCommonEditBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatEditText editText;

    public DialogCommonEditBinding(@NonNull FrameLayout rootView,
                                   @NonNull AppCompatEditText editText) {
        this.rootView = rootView;
        this.editText = editText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
