/*
 * Wraps a book comment row. The constructor maps positional arguments onto named fields, so what
 * each field refers to depends only on the order in which callers pass the views.
 */
package com.cyvato.kbreader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Keeps the root and, under the names the comment detail screen reads, the avatar, the three
 * icons and the five texts accepted by the constructor.
 */
public final class ItemBookCommentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivScore;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvReplyCount;

  @NonNull
  public final TextView tvReplyCountMax;

  /**
   * Argument order matters. The first to third icons become ivMore, ivScore and ivVip. The first
   * to fifth texts become tvContent, tvDate, tvNickname, tvReplyCount and tvReplyCountMax.
   * Swapping two arguments silently swaps what those fields show.
   */
  public ItemBookCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatarImage, @NonNull ImageView firstIcon,
      @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull TextView fifthText) {
    this.rootView = rootView;
    // rootLayout is the same object as rootView.
    this.rootLayout = rootView;
    this.ivAvatar = avatarImage;
    this.ivMore = firstIcon;
    this.ivScore = secondIcon;
    this.ivVip = thirdIcon;
    this.tvContent = firstText;
    this.tvDate = secondText;
    this.tvNickname = thirdText;
    this.tvReplyCount = fourthText;
    this.tvReplyCountMax = fifthText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
