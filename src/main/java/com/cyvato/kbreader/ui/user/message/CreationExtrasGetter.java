/*
 * Supplies the host activity's default view-model creation extras as a zero-argument function, one
 * of three suppliers UserMessagePageFragment hands to createViewModelLazy so its view model is
 * built against the activity.
 */
package com.cyvato.kbreader.ui.user.message;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasGetter extends Lambda implements Function0 {
   public final Fragment fragment;

   public CreationExtrasGetter(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      // Runs only when the lazy view model is first read; requireActivity throws
      // IllegalStateException if the fragment is not attached by then.
      CreationExtras creationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
      Intrinsics.checkNotNullExpressionValue(creationExtras, "requireActivity().defaultViewModelCreationExtras");
      return creationExtras;
   }
}
