/*
 * Supplies the ViewModelStore that keeps the shelf view model, taken from the owner resolved
 * through the shared lazy delegate. The view model is therefore kept for as long as that owner's
 * store. The store is checked to be non-null before it is returned.
 */
package com.cyvato.kbreader.ui.main.shelf;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelStore;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
  public final Lazy ownerDelegate;

  public ViewModelStoreProvider(Lazy ownerDelegate) {
    super(0);
    this.ownerDelegate = ownerDelegate;
  }

  @Override
  public final ViewModelStore invoke() {
    ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerDelegate.getValue()).getViewModelStore();
    Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
    return viewModelStore;
  }
}
