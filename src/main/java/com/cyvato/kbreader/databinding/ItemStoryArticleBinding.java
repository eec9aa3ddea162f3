/*
 * Wraps a story article row around its root ConstraintLayout, which getRoot returns to whoever
 * holds the binding.
 */
package com.cyvato.kbreader.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemStoryArticleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Views are passed in already found; nothing is inflated or looked up here.
   */
  public ItemStoryArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull TextView authorText, @NonNull TextView dateText,
      @NonNull TextView summaryText, @NonNull TextView readCountText, @NonNull TextView tagText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the ConstraintLayout given to the constructor.
    return rootView;
  }
}
