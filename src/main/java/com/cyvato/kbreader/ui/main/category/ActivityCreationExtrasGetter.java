/*
 * Returns the default view model creation extras of the activity hosting the given fragment.
 * CategoryFragment hands this getter to createViewModelLazy, so the category view model is created
 * with activity-level extras.
 */
package com.cyvato.kbreader.ui.main.category;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityCreationExtrasGetter extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    public final Fragment $fragment;

    public ActivityCreationExtrasGetter(Fragment fragment) {
        super(0);
        this.$fragment = fragment;
    }

    @Override
    public final CreationExtras invoke() {
        // Throws IllegalStateException when the fragment has no activity, so invoke only while it
        // is attached.
        CreationExtras defaultViewModelCreationExtras = this.$fragment.requireActivity().getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
        return defaultViewModelCreationExtras;
    }
}
