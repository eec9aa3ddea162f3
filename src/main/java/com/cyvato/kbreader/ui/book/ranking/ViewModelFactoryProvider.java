/*
 * Picks the factory that builds a fragment's view model: the lazily resolved owner's default
 * factory when the owner implements HasDefaultViewModelProviderFactory and returns one, otherwise
 * the fragment's own default factory. The owner is resolved only inside invoke, so the lookup
 * waits until the view model is first requested.
 */
package com.cyvato.kbreader.ui.book.ranking;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Lazy lazyOwner;

    public ViewModelFactoryProvider(Fragment fragment, Lazy lazy) {
        super(0);
        this.fragment = fragment;
        this.lazyOwner = lazy;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory defaultFactory;
        resolve: {
            ViewModelStoreOwner owner = ((ViewModelStoreOwner) lazyOwner.getValue());
            HasDefaultViewModelProviderFactory factory = (owner instanceof HasDefaultViewModelProviderFactory)? (HasDefaultViewModelProviderFactory) owner : null;
            if (factory != null) {
                defaultFactory = factory.getDefaultViewModelProviderFactory();
                if (defaultFactory != null) {
                    break resolve;
                }
            }

            defaultFactory = fragment.getDefaultViewModelProviderFactory();
        }

        // Throws if even the fragment's factory is null, so callers never receive a null factory.
        Intrinsics.checkNotNullExpressionValue(defaultFactory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return defaultFactory;
    }
}
