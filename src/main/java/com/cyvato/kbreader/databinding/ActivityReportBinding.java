/*
 * Holds the report screen's views: seven option buttons, a contact input, a description input and
 * a toolbar under a LinearLayout root. Callers build it from views they have already found.
 */
package com.cyvato.kbreader.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class ActivityReportBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatEditText contactInput;

    @NonNull
    public final AppCompatEditText descriptionInput;

    @NonNull
    public final MaterialButton reportOption1;

    @NonNull
    public final MaterialButton reportOption2;

    @NonNull
    public final MaterialButton reportOption3;

    @NonNull
    public final MaterialButton reportOption4;

    @NonNull
    public final MaterialButton reportOption5;

    @NonNull
    public final MaterialButton reportOption6;

    @NonNull
    public final MaterialButton reportOption7;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * The seven option buttons come in numeric order, then contactInput, then descriptionInput.
     * All seven buttons share one type and so do both inputs, so any swap compiles but binds the
     * wrong view.
     */
    public ActivityReportBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton reportOption1,
            @NonNull MaterialButton reportOption2, @NonNull MaterialButton reportOption3,
            @NonNull MaterialButton reportOption4, @NonNull MaterialButton reportOption5,
            @NonNull MaterialButton reportOption6, @NonNull MaterialButton reportOption7,
            @NonNull AppCompatEditText contactInput, @NonNull AppCompatEditText descriptionInput,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.contactInput = contactInput;
        this.descriptionInput = descriptionInput;
        this.reportOption1 = reportOption1;
        this.reportOption2 = reportOption2;
        this.reportOption3 = reportOption3;
        this.reportOption4 = reportOption4;
        this.reportOption5 = reportOption5;
        this.reportOption6 = reportOption6;
        this.reportOption7 = reportOption7;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
