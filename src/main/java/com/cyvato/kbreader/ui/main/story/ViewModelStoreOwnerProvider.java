/*
 * Calls the wrapped producer and casts its result to a view model store owner. In StoryFragment
 * the producer is a FragmentProvider, so the fragment itself becomes the owner.
 */
package com.cyvato.kbreader.ui.main.story;

import androidx.lifecycle.ViewModelStoreOwner;

import jvminternal.Lambda;

import functions.Function0;

public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {
    public final Function0 $ownerProducer;

    public ViewModelStoreOwnerProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.$ownerProducer = fragmentProvider;
    }

    @Override
    public Object invoke() {
        // The cast throws if the produced object is not a ViewModelStoreOwner.
        return (ViewModelStoreOwner) this.$ownerProducer.invoke();
    }
}
