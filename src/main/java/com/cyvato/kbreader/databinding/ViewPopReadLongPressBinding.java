/*
 * Holds the root LinearLayout and one TextView of a long-press pop. There is no bind or inflate
 * method here, so a binding is made only by passing both views to the constructor.
 */
package com.cyvato.kbreader.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewPopReadLongPressBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView pressText;

  public ViewPopReadLongPressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pressText) {
    this.rootView = rootView;
    this.pressText = pressText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
