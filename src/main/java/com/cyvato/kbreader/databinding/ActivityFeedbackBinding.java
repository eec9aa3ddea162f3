/*
 * Holds the feedback screen's views: a type toggle group, content and contact inputs, a submit
 * button and a toolbar. Callers build it from views they have already found, and getRoot returns
 * the LinearLayout.
 */
package com.cyvato.kbreader.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ActivityFeedbackBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatEditText contactInput;

    @NonNull
    public final AppCompatEditText contentInput;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final MaterialButtonToggleGroup typeToggleGroup;

    /**
     * contentInput comes before contactInput among the parameters, and both are AppCompatEditText,
     * so swapping them compiles but reverses which field each text box ends up in.
     */
    public ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton submitButton,
            @NonNull MaterialButtonToggleGroup typeToggleGroup, @NonNull AppCompatEditText contentInput,
            @NonNull AppCompatEditText contactInput, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.contactInput = contactInput;
        this.contentInput = contentInput;
        this.submitButton = submitButton;
        this.toolbar = toolbar;
        this.typeToggleGroup = typeToggleGroup;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
