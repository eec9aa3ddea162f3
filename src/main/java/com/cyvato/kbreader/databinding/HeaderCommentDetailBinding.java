package com.cyvato.kbreader.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps only the root and the comment text. The nested score binding and the other texts are
 * accepted by the constructor but not stored.
 */
public final class HeaderCommentDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView commentText;

  public HeaderCommentDetailBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderBookScoreBinding headerBookScore, @NonNull TextView readMoreText,
      @NonNull TextView titleText, @NonNull TextView commentText) {
    this.rootView = rootView;
    this.commentText = commentText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
