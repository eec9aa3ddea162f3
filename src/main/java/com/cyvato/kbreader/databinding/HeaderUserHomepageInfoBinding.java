/*
 * Wraps the user homepage info header, which has a container, an avatar, a badge and three texts.
 * bind looks up eight children by fixed ids in order and throws on the first missing one, giving
 * its resource name. When all are present it casts the root to ConstraintLayout and builds the
 * binding. The constructor only stores the views, so a binding can also be built from views found
 * some other way.
 */
package com.cyvato.kbreader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class HeaderUserHomepageInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView followText;

  @NonNull
  public final ConstraintLayout infoContainer;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView nicknameText;

  /**
   * The parameter order is container, avatar, badge, follow, nickname, level. Positional mistakes
   * are not detected, because several arguments share the TextView type.
   */
  public HeaderUserHomepageInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout infoContainer, @NonNull ShapeableImageView avatarImage,
      @NonNull ImageView badgeImage, @NonNull TextView followText,
      @NonNull TextView nicknameText, @NonNull TextView levelText) {
    this.rootView = rootView;
    this.infoContainer = infoContainer;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.followText = followText;
    this.nicknameText = nicknameText;
    this.levelText = levelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderUserHomepageInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the failing id. Only a
    // full run of successful lookups reaches the return.
    missingId: {
      id = 2131362005;
      ConstraintLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = 2131362295;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362296;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131362933;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      // This view and the one looked up after levelText are required to exist but are not kept in
      // the binding, so removing either from the layout makes bind throw.
      id = 2131362934;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131362935;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = 2131362936;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = 2131362937;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's top element
      // is of another type.
      return new HeaderUserHomepageInfoBinding((ConstraintLayout) rootView, infoContainer,
          avatarImage, badgeImage, followText, nicknameText, levelText);
    }
    // getResourceName gives a package:type/name string for the failing id, and it throws
    // Resources.NotFoundException itself if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
