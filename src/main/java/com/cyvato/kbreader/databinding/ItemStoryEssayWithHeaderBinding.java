/*
 * Represents an essay row paired with a story header under one LinearLayout root. The constructor
 * accepts both nested bindings but retains only the root, which getRoot returns.
 */
package com.cyvato.kbreader.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemStoryEssayWithHeaderBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  public ItemStoryEssayWithHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ItemStoryEssayBinding essayLayout, @NonNull ItemStoryHeaderBinding headerLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
