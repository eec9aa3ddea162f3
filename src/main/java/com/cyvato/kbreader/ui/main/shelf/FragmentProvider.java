/*
 * Wraps a fragment as a no-argument function that returns the same instance on every call, so the
 * owner lookup can read the fragment later.
 */
package com.cyvato.kbreader.ui.main.shelf;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
  public final Fragment fragment;

  public FragmentProvider(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public final Fragment invoke() {
    return fragment;
  }
}
