/*
 * Supplies the activity's default view-model creation extras as a no-argument function, one of the
 * three suppliers VipActivity hands to its ViewModelLazy. Each invoke reads the extras from the
 * held activity again and throws a null-check exception if the activity returns null.
 */
package com.cyvato.kbreader.ui.user.vip;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    public final ComponentActivity activity;

    public CreationExtrasProvider(ComponentActivity componentActivity) {
        // Arity 0 tells Lambda this is a no-argument function, matching Function0.
        super(0);

        this.activity = componentActivity;
    }

    @Override
    @NotNull
    public final CreationExtras invoke() {
        CreationExtras defaultViewModelCreationExtras = this.activity.getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");

        return defaultViewModelCreationExtras;
    }
}
