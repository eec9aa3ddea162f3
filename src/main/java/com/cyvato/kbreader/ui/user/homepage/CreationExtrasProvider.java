/*
 * Hands the hosting activity's default ViewModel creation extras to a ViewModel lookup as a
 * no-argument Kotlin function, so the ViewModel is created with the activity's extras rather than
 * the fragment's.
 */
package com.cyvato.kbreader.ui.user.homepage;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    public final Fragment fragment;

    public CreationExtrasProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public CreationExtras invoke() {
        // requireActivity throws IllegalStateException if the fragment is not attached, so invoke
        // must only run while it is.
        CreationExtras defaultViewModelCreationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
        return defaultViewModelCreationExtras;
    }
}
