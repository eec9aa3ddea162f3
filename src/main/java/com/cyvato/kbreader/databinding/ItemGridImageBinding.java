/*
 * Holds a grid image cell's root, cover image and badge image as views already found, and getRoot
 * returns the root.
 */
package com.cyvato.kbreader.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemGridImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ShapeableImageView coverImage;

  /**
   * The root and the cover under the names GridImageSelectAdapter reads.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  public ItemGridImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeImage, @NonNull ShapeableImageView coverImage) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.coverImage = coverImage;
    // rootLayout is the same object as rootView, not a separate view.
    this.rootLayout = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
