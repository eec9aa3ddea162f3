/*
 * Returns the activity's default CreationExtras each time it is invoked, and
 * CategoryDetailActivity passes it to ViewModelLazy as the extras source. The extras are read at
 * call time, not when this object is built.
 */
package com.cyvato.kbreader.ui.book.category;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasGetter
extends Lambda
implements Function0 {
    public final ComponentActivity activity;

    public CreationExtrasGetter(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        CreationExtras defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras();
        return defaultViewModelCreationExtras;
    }
}
