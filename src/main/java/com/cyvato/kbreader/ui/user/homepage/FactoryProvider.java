/*
 * Hands the hosting activity's default ViewModel factory to a ViewModel lookup as a no-argument
 * Kotlin function. It pairs with the store and extras providers so that the whole lookup resolves
 * against the activity.
 */
package com.cyvato.kbreader.ui.user.homepage;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final Fragment fragment;

    public FactoryProvider(Fragment fragment) {
        // super(0) records the lambda's arity, since invoke takes no arguments.
        super(0);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        return defaultViewModelProviderFactory;
    }
}
