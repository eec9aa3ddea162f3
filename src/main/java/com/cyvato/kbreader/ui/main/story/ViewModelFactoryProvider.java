/*
 * Picks the factory for the story view model. It first resolves the shared lazy owner. If that
 * owner provides defaults and its default factory is non-null, that factory is returned; otherwise
 * it falls back to the fragment's own default factory. The result is checked for non-null before
 * it is returned.
 */
package com.cyvato.kbreader.ui.main.story;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import core.Lazy;

import jvminternal.Intrinsics;
import jvminternal.Lambda;

import functions.Function0;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    /**
     * The fragment used as the fallback source of a default factory.
     */
    public final Fragment $this_viewModels;
    public final Lazy $owner$delegate;

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = FragmentViewModelLazyKt._access$viewModels$lambda_1(this.$owner$delegate);
        HasDefaultViewModelProviderFactory factory;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factory = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factory = null;
        }

        ViewModelProvider.Factory defaultFactory;
        // The check short-circuits: an owner that is not a defaults provider is never asked for a
        // factory, and a null factory also falls through to the fallback.
        if (factory == null || (defaultFactory = factory.getDefaultViewModelProviderFactory()) == null) {
            defaultFactory = this.$this_viewModels.getDefaultViewModelProviderFactory();
        }
        Intrinsics.checkNotNullExpressionValue(defaultFactory, "(owner as? HasDefaultVie…tViewModelProviderFactory");
        return defaultFactory;
    }

    public ViewModelFactoryProvider(Fragment $this_viewModels, Lazy owner$delegate) {
        super(0);
        this.$this_viewModels = $this_viewModels;
        this.$owner$delegate = owner$delegate;
    }
}
