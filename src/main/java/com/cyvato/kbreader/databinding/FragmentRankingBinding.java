/*
 * Holds the ranking screen's views, already found elsewhere, as fields that callers read directly.
 * The constructor only stores its arguments, and getRoot returns the ConstraintLayout passed
 * first.
 */
package com.cyvato.kbreader.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentRankingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView rankingList;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView typeList;

  @NonNull
  public final TextView extraText;

  /** The name the fragment uses: emptyText = extraText (the month toggle's last-month label). */
  public final TextView emptyText;

  /**
   * Arguments are stored as given. typeList comes before rankingList in the parameter list,
   * although the fields are declared the other way round, so callers must pass them in parameter
   * order.
   */
  public FragmentRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView typeList,
      @NonNull RecyclerView rankingList, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView extraText) {
    this.rootView = rootView;
    // emptyText and extraText hold the same TextView object, so a text or visibility change made
    // through one shows through the other.
    this.emptyText = extraText;
    this.contentLayout = contentLayout;
    this.typeList = typeList;
    this.rankingList = rankingList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.extraText = extraText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
