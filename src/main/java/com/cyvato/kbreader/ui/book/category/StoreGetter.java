/*
 * Returns the activity's ViewModelStore on each invoke. This gives SubjectDetailActivity's
 * ViewModelLazy the store where its view model is looked up and kept.
 */
package com.cyvato.kbreader.ui.book.category;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreGetter
extends Lambda
implements Function0 {
    public final ComponentActivity activity;

    public StoreGetter(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ViewModelStore viewModelStore = activity.getViewModelStore();
        return viewModelStore;
    }
}
