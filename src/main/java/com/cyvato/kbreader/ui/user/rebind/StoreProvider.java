/*
 * Hands RebindPhoneActivity's ViewModelStore to ViewModelLazy as a no-argument Kotlin function;
 * the store keeps the view model across configuration changes.
 */
package com.cyvato.kbreader.ui.user.rebind;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StoreProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public StoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        // getViewModelStore throws if the activity is not yet attached to its Application, so only
        // the lazy delegate should call this.
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
