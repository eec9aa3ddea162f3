/*
 * Holds the top reading-menu views: a ConstraintLayout root, an inner ConstraintLayout, two icons
 * and a title text. There is no bind or inflate method here, so a binding is built only by passing
 * all five views to the constructor, which stores each in a public field.
 */
package com.cyvato.kbreader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewReadMenuTopBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView titleText;

  public ViewReadMenuTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout secondLayout, @NonNull ImageView firstIcon,
      @NonNull ImageView secondIcon, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.secondLayout = secondLayout;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
