/*
 * Supplies the CreationExtras used when the shelf view model is created. It resolves the owner
 * from the shared lazy delegate and returns that owner's default extras when it offers them.
 */
package com.cyvato.kbreader.ui.main.shelf;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
  public final Lazy ownerDelegate;

  @Override
  public final CreationExtras invoke() {
    ViewModelStoreOwner owner = ((ViewModelStoreOwner) ownerDelegate.getValue());
    boolean hasFactory = owner instanceof HasDefaultViewModelProviderFactory;
    CreationExtras extras = null;
    HasDefaultViewModelProviderFactory factory;
    if (hasFactory) {
      factory = (HasDefaultViewModelProviderFactory)owner;
    } else {
      factory = null;
    }
    if (factory != null) {
      extras = factory.getDefaultViewModelCreationExtras();
    }
    // A null result and an owner without default-factory support both fall back to
    // CreationExtras.Empty, so the caller never receives null.
    return extras == null ? CreationExtras.Empty.INSTANCE : extras;
  }

  public CreationExtrasProvider(Lazy ownerDelegate) {
    super(0);
    this.ownerDelegate = ownerDelegate;
  }
}
