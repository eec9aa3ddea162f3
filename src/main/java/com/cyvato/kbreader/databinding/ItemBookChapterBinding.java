/*
 * Wraps a chapter list row whose root is itself a TextView, next to a separate titleText
 * reference.
 */
package com.cyvato.kbreader.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemBookChapterBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  // The same views under the names the screens read them by.
  @NonNull
  public final TextView titleText;

  public ItemBookChapterBinding(@NonNull TextView rootView, @NonNull TextView titleText) {
    this.rootView = rootView;
    // Nothing ties titleText to rootView; the caller decides whether they are the same view.
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
