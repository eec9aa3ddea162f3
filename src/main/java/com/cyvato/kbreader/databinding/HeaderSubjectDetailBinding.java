/*
 * Holds the subject detail header's root ConstraintLayout and its title text, each under two field
 * names. The constructor only stores references.
 */
package com.cyvato.kbreader.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class HeaderSubjectDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  /** The names the callers use: rootLayout = rootView, title = titleText. */
  public final ConstraintLayout rootLayout;

  public final TextView title;

  /**
   * Views arrive already found; nothing here inflates or looks them up.
   */
  public HeaderSubjectDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView coverImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.rootLayout = rootView;
    this.title = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same object that rootLayout holds.
    return rootView;
  }
}
