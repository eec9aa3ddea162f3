/*
 * Inflates the TXT site tip header with no parent and keeps its root and chip group so callers can
 * fill the chips.
 */
package com.cyvato.kbreader.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvato.kbreader.R;
import com.google.android.material.chip.ChipGroup;

/**
 * Keeps the root and the chip group of the TXT sites.
 */
public final class HeaderTxtSiteTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  public HeaderTxtSiteTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup chipGroup) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderTxtSiteTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root carries no parent layout params until a
    // caller adds it somewhere.
    View root = inflater.inflate(R.layout.header_txt_site_tip, null, false);
    // The root must be a ConstraintLayout for the cast to succeed. The chip group is then found by
    // id below that root.
    return new HeaderTxtSiteTipBinding((ConstraintLayout) root, root.findViewById(R.id.chipGroup));
  }
}
