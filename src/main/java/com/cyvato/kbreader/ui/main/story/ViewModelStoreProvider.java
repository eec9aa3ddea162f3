/*
 * Returns the view model store of the shared lazy owner, resolving that owner on first use. The
 * store is checked for non-null before it is handed back.
 */
package com.cyvato.kbreader.ui.main.story;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import core.Lazy;

import jvminternal.Intrinsics;
import jvminternal.Lambda;

import functions.Function0;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Lazy $owner$delegate;

    public ViewModelStoreProvider(Lazy lazy) {
        super(0);
        this.$owner$delegate = lazy;
    }

    @Override
    public Object invoke() {
        // Asks the owner for its store on each invoke, not once up front.
        ViewModelStore value = FragmentViewModelLazyKt._access$viewModels$lambda_1(this.$owner$delegate).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(value, "owner.viewModelStore");
        return value;
    }
}
