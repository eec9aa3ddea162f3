/*
 * Wraps the fragment provider and casts its result to ViewModelStoreOwner, so the lazy owner holds
 * a typed owner; a non-owner result would throw ClassCastException.
 */
package com.cyvato.kbreader.ui.book.ranking;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreOwnerProvider extends Lambda implements Function0 {
    public final Function0 ownerProvider;

    public StoreOwnerProvider(FragmentOwnerProvider provider) {
        super(0);
        this.ownerProvider = provider;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.ownerProvider.invoke();
    }
}
