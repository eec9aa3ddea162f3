/*
 * Holds a title edit field, a content edit field and a toolbar under a LinearLayout root. Only the
 * constructor fills the final fields, so the caller must look up each view itself and pass all
 * four in. getRoot then hands back that LinearLayout.
 */
package com.cyvato.kbreader.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityStoryArticleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatEditText titleEdit;

    @NonNull
    public final AppCompatEditText contentEdit;

    @NonNull
    public final MaterialToolbar toolbar;

    public ActivityStoryArticleBinding(@NonNull LinearLayout rootView,
                                       @NonNull AppCompatEditText titleEdit, @NonNull AppCompatEditText contentEdit,
                                       @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.titleEdit = titleEdit;
        this.contentEdit = contentEdit;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
