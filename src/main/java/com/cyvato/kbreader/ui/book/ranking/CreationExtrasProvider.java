/*
 * Resolves view-model creation extras from a lazily obtained store owner: the owner's default
 * extras when it implements HasDefaultViewModelProviderFactory and returns non-null ones,
 * otherwise CreationExtras.Empty. Reading the owner through the Lazy defers the lookup until
 * extras are first requested.
 */
package com.cyvato.kbreader.ui.book.ranking;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final Lazy lazyOwner;

    @Override
    public final Object invoke() {
        CreationExtras extras;
        resolve: {
            ViewModelStoreOwner owner =((ViewModelStoreOwner) lazyOwner.getValue());
            HasDefaultViewModelProviderFactory factory = (owner instanceof HasDefaultViewModelProviderFactory)? (HasDefaultViewModelProviderFactory) owner : null;
            if (factory != null) {
                CreationExtras defaultCreationExtras = factory.getDefaultViewModelCreationExtras();
                if (defaultCreationExtras != null) {
                    extras = defaultCreationExtras;
                    break resolve;
                }
            }

            // Reached when the owner lacks the default-factory interface or returns null extras,
            // so the view model is created without extras rather than failing.
            extras = CreationExtras.Empty.INSTANCE;
        }

        return extras;
    }

    public CreationExtrasProvider(Lazy lazyOwner) {
        super(0);
        this.lazyOwner = lazyOwner;
    }
}
