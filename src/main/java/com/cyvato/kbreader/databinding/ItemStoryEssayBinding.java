/*
 * Represents a story row whose LinearLayout root holds an article layout and a header layout. The
 * constructor takes both nested bindings but keeps only the root, which getRoot returns.
 */
package com.cyvato.kbreader.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvato.kbreader.widget.view.NineImageView;

public final class ItemStoryEssayBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  public ItemStoryEssayBinding(@NonNull ConstraintLayout rootView,
      @NonNull NineImageView imageView, @NonNull TextView titleText, @NonNull TextView authorText,
      @NonNull TextView dateText, @NonNull TextView contentText, @NonNull TextView countText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
