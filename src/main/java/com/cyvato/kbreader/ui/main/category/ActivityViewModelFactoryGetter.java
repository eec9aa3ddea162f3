/*
 * Returns the default ViewModelProvider.Factory of the activity hosting the given fragment.
 * CategoryFragment uses it as the factory when its lazily created CategoryViewModel is first read,
 * so the view model is built by the activity's factory.
 */
package com.cyvato.kbreader.ui.main.category;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelFactoryGetter extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final Fragment $fragment;

    public ActivityViewModelFactoryGetter(Fragment fragment) {
        super(0);
        this.$fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // Read anew on each invoke, and requireActivity throws if the fragment is detached.
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.$fragment.requireActivity().getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
