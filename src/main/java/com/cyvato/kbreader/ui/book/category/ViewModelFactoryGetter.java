/*
 * Returns the activity's default ViewModelProvider.Factory each time it is invoked.
 * CategoryDetailActivity's ViewModelLazy uses that factory to create CategoryDetailViewModel when
 * the store has none yet.
 */
package com.cyvato.kbreader.ui.book.category;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryGetter extends Lambda
implements Function0 {
    public final ComponentActivity activity;

    public ViewModelFactoryGetter(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory();
        return defaultViewModelProviderFactory;
    }
}
