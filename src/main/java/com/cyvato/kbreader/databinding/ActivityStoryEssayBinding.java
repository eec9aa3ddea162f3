/*
 * Holds a single text input, a RecyclerView and a toolbar under a LinearLayout root. The class has
 * no inflate or bind method, so whoever builds it must find each view and pass all four to the
 * constructor. The fields are final and never change after that, and getRoot returns the
 * LinearLayout for the caller to display.
 */
package com.cyvato.kbreader.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityStoryEssayBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatEditText inputEdit;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialToolbar toolbar;

    public ActivityStoryEssayBinding(@NonNull LinearLayout rootView,
                                     @NonNull AppCompatEditText inputEdit,
                                     @NonNull RecyclerView recyclerView,
                                     @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.inputEdit = inputEdit;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
