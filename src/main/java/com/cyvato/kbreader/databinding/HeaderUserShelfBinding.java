package com.cyvato.kbreader.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Nests a HeaderUserHomepageInfoBinding, so the shelf header's views include that header's views.
 */
public final class HeaderUserShelfBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HeaderUserHomepageInfoBinding homepageInfo;

  @NonNull
  public final TextView titleText;

  /**
   * The nested info header under the name UserShelfActivity reads.
   */
  @NonNull
  public final HeaderUserHomepageInfoBinding userHomepageInfo;

  /** titleText (the shelf count title) under the name the homepage observer reads. */
  @NonNull
  public final TextView shelfCount;

  /**
   * titleText comes before homepageInfo here, which is the reverse of the field order.
   */
  public HeaderUserShelfBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull HeaderUserHomepageInfoBinding homepageInfo) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.homepageInfo = homepageInfo;
    this.userHomepageInfo = homepageInfo;
    this.shelfCount = titleText;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }
}
