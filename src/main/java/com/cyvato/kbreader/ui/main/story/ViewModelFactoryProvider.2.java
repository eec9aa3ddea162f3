/*
 * Chooses the view-model factory. It prefers the owner's default factory when the owner implements
 * HasDefaultViewModelProviderFactory. Otherwise, or when that returns null, it uses the fragment's
 * own default factory. The result is checked for null before it is returned.
 */
package com.cyvato.kbreader.ui.main.story;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final Fragment $this_viewModels;
    public final Lazy ownerLazy;

    public ViewModelFactoryProvider(Fragment fragment, Lazy ownerLazy) {
        super(0);
        this.$this_viewModels = fragment;
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) ownerLazy.getValue());
        ViewModelProvider.Factory factory = null;
        HasDefaultViewModelProviderFactory hasFactory = owner instanceof HasDefaultViewModelProviderFactory
                ? (HasDefaultViewModelProviderFactory) owner : null;

        if (hasFactory != null) {
            factory = hasFactory.getDefaultViewModelProviderFactory();
        }

        // With this fragment as the owner, both branches end in the fragment's own default
        // factory; the fallback matters only for other owners.
        if (factory == null) {
            factory = $this_viewModels.getDefaultViewModelProviderFactory();
        }

        // Fails at once with a null-pointer error if neither source gave a factory, rather than
        // inside view-model creation.
        Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return factory;
    }
}
