/*
 * Holds the about screen's toolbar, version text and description text under a ConstraintLayout
 * root. Callers build it from views they have already found.
 */
package com.cyvato.kbreader.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityOtherAboutUsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView versionText;

    /**
     * versionText comes before descriptionText, and both are TextViews, so swapping the arguments
     * compiles but shows each text in the other view.
     */
    public ActivityOtherAboutUsBinding(@NonNull ConstraintLayout root, @NonNull MaterialToolbar toolbar,
            @NonNull TextView versionText, @NonNull TextView descriptionText) {
        this.root = root;
        this.descriptionText = descriptionText;
        this.toolbar = toolbar;
        this.versionText = versionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
