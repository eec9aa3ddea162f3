/*
 * Supplies creation extras for a lazily created view model. It resolves the shared owner lazy and
 * returns that owner's default creation extras, or the empty extras instance when the owner
 * exposes no defaults.
 */
package com.cyvato.kbreader.ui.main.story;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CreationExtrasProvider extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    public CreationExtrasProvider(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final CreationExtras invoke() {
        // The lazy is read here, not in the constructor, so the owner is resolved only when the
        // view model is first requested.
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) ownerLazy.getValue());
        CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : null;

        return extras == null ? CreationExtras.Empty.INSTANCE : extras;
    }
}
