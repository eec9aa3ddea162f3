/*
 * Supplies the activity's default ViewModelProvider.Factory as a no-argument function, the factory
 * argument of the ViewModelLazy built in UserShelfActivity. Each invoke asks the held activity
 * again and throws a null-check exception if the activity returns null.
 */
package com.cyvato.kbreader.ui.user.shelf;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final ComponentActivity activity;

    public ViewModelFactoryProvider(ComponentActivity componentActivity) {
        // Arity 0 marks a no-argument function, as Function0 requires.
        super(0);

        this.activity = componentActivity;
    }

    @Override
    @NotNull
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");

        return defaultViewModelProviderFactory;
    }
}
