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
 * Head of a book's review list, header_comment_detail: book name, author, score block and the
 * review count.
 */
public final class HeaderCommentDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final HeaderBookScoreBinding headerBookScore;

  @NonNull
  public final TextView readMoreText;

  @NonNull
  public final TextView titleText;

  public HeaderCommentDetailBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderBookScoreBinding headerBookScore, @NonNull TextView readMoreText,
      @NonNull TextView titleText, @NonNull TextView commentText) {
    this.rootView = rootView;
    this.commentText = commentText;
    this.headerBookScore = headerBookScore;
    this.readMoreText = readMoreText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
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
      return new HeaderCommentDetailBinding((LinearLayout) root,
          HeaderBookScoreBinding.bind(headerBookScore), readMoreText, titleText, commentText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
