/*
 * Chooses the ViewModelProvider.Factory for the shelf view model. The owner from the shared lazy
 * delegate is asked first, and the fragment's own default factory is used when that owner has
 * none. The chosen factory is checked to be non-null before it is returned.
 */
package com.cyvato.kbreader.ui.main.shelf;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
  public final Fragment fragment;
  public final Lazy ownerDelegate;

  @Override
  public final ViewModelProvider.Factory invoke() {
    ViewModelStoreOwner owner = ((ViewModelStoreOwner) ownerDelegate.getValue());
    HasDefaultViewModelProviderFactory factory;
    if (owner instanceof HasDefaultViewModelProviderFactory) {
      factory = (HasDefaultViewModelProviderFactory)owner;
    } else {
      factory = null;
    }
    ViewModelProvider.Factory defaultViewModelProviderFactory;
    // The assignment inside the condition runs only when the owner implements the interface, so
    // the fragment fallback covers two cases: an owner that does not implement it, and one that
    // returns a null factory.
    if (factory == null || (defaultViewModelProviderFactory = factory.getDefaultViewModelProviderFactory()) == null) {
      defaultViewModelProviderFactory = fragment.getDefaultViewModelProviderFactory();
    }
    // Throws if even the fragment's default factory is null, rather than handing a null factory
    // onward.
    Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
    return defaultViewModelProviderFactory;
  }

  public FactoryProvider(Fragment fragment, Lazy ownerDelegate) {
    super(0);
    this.fragment = fragment;
    this.ownerDelegate = ownerDelegate;
  }
}
