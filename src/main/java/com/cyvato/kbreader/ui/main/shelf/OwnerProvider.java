/*
 * Turns the fragment supplier into a ViewModelStoreOwner supplier by invoking it and casting the
 * result. The cast fails at call time if the supplied object is not a store owner.
 */
package com.cyvato.kbreader.ui.main.shelf;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerProvider extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
  public final Function0 fragmentProvider;

  public OwnerProvider(FragmentProvider fragmentProvider) {
    super(0);
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public final ViewModelStoreOwner invoke() {
    return (ViewModelStoreOwner)fragmentProvider.invoke();
  }
}
