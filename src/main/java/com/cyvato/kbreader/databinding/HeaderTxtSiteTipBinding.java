package com.cyvato.kbreader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;

/**
 * Keeps only the root. The chip group is accepted by the constructor but not stored.
 */
public final class HeaderTxtSiteTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public HeaderTxtSiteTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup chipGroup) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
