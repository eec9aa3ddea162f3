/*
 * Inflates the comment detail header and wraps its views: a nested score header bound through
 * HeaderBookScoreBinding.bind, plus three texts. inflate looks up four children in order and stops
 * at the first missing one, reporting its resource name. Otherwise it builds the binding from
 * them.
 */
package com.cyvato.kbreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.kbreader.R;

/**
 * Keeps the root and the comment text, and, under the names the review list reads, the nested
 * score binding and the other texts accepted by the constructor.
 */
public final class HeaderCommentDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final HeaderBookScoreBinding bookScoreHeaderLayout;

  @NonNull
  public final TextView commentAuthorText;

  @NonNull
  public final TextView commentNameText;

  @NonNull
  public final TextView commentScoreText;

  public HeaderCommentDetailBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderBookScoreBinding headerBookScore, @NonNull TextView readMoreText,
      @NonNull TextView titleText, @NonNull TextView commentText) {
    this.rootView = rootView;
    this.commentText = commentText;
    this.bookScoreHeaderLayout = headerBookScore;
    // The readMoreText view is exposed as commentAuthorText and the titleText view as
    // commentNameText, so field names and view ids differ.
    this.commentAuthorText = readMoreText;
    this.commentNameText = titleText;
    // commentScoreText and commentText hold the same TextView, so a write through either lands on
    // one view.
    this.commentScoreText = commentText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated with a null parent and attachToRoot false, so the root gets no layout
    // params from a parent and the caller must add it to a container.
    View root = inflater.inflate(R.layout.header_comment_detail, null, false);
    int id;
    missingId: {
      id = R.id.headerBookScore;
      View headerBookScore = ViewBindings.findChildViewById(root, id);
      if (headerBookScore == null) {
        break missingId;
      }
      id = R.id.readMoreText;
      TextView readMoreText = ViewBindings.findChildViewById(root, id);
      if (readMoreText == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.commentText;
      TextView commentText = ViewBindings.findChildViewById(root, id);
      if (commentText == null) {
        break missingId;
      }
      // The nested header is bound only after all four top-level views are found. Its own bind can
      // then throw its own missing-view exception.
      return new HeaderCommentDetailBinding((LinearLayout) root,
          HeaderBookScoreBinding.bind(headerBookScore), readMoreText, titleText, commentText);
    }
    // id still holds the lookup that failed, so the message names that view.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
