/*
 * Supplies the creation extras used when the story view model is built, taking them from the
 * shared lazy owner. If that owner also provides defaults, its default creation extras are used.
 * If the owner is not such a provider, or its extras are null, the empty extras singleton is
 * returned, so the caller never gets null.
 */
package com.cyvato.kbreader.ui.main.story;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import core.Lazy;

import jvminternal.Lambda;

import functions.Function0;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    /**
     * The same lazy owner that the store and factory providers read, so all three resolve one
     * owner instance.
     */
    public final Lazy $owner$delegate;

    @Override
    public Object invoke() {
        ViewModelStoreOwner owner = FragmentViewModelLazyKt._access$viewModels$lambda_1(this.$owner$delegate);
        CreationExtras extras = null;
        HasDefaultViewModelProviderFactory factory;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factory = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factory = null;
        }

        if (factory != null) {
            extras = factory.getDefaultViewModelCreationExtras();
        }

        return extras == null ? CreationExtras.Empty.INSTANCE : extras;
    }

    public CreationExtrasProvider(Lazy owner$delegate) {
        super(0);
        this.$owner$delegate = owner$delegate;
    }
}
