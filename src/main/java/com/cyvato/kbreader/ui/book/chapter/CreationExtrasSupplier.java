/*
 * Supplies the activity's default view model creation extras to the lazy view model in
 * ChapterActivity, fetching them again on every invoke call.
 */
package com.cyvato.kbreader.ui.book.chapter;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasSupplier extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    public final ComponentActivity activity;

    public CreationExtrasSupplier(ComponentActivity componentActivity) {
        // Arity zero, matching Function0.
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final CreationExtras invoke() {
        // A null result from the activity fails the not-null check below with an exception rather
        // than being returned.
        CreationExtras defaultViewModelCreationExtras = this.activity.getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
        return defaultViewModelCreationExtras;
    }
}
