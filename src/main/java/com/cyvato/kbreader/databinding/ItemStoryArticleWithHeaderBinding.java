package com.cyvato.kbreader.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a story article row with a header; only the root layout is kept as a field.
 */
public final class ItemStoryArticleWithHeaderBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  /**
   * Both nested bindings are required non-null arguments, but only rootView is stored.
   */
  public ItemStoryArticleWithHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ItemStoryArticleBinding articleLayout, @NonNull ItemStoryHeaderBinding headerLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
