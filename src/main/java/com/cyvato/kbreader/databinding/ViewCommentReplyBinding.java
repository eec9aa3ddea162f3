/*
 * Inflates the comment reply layout and binds its single reply text, giving both the root and the
 * text a second name. inflate throws a NullPointerException naming replyText if the layout lacks
 * it.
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

public final class ViewCommentReplyBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  // The same views under the names the screens read them by.
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvReplyCount;

  @NonNull
  public final TextView replyText;

  public ViewCommentReplyBinding(@NonNull LinearLayout rootView, @NonNull TextView replyText) {
    this.rootView = rootView;
      this.rootLayout = rootView;
      // tvReplyCount is the same TextView as replyText, so setting a count through it replaces the
      // reply text, and the reverse.
      this.tvReplyCount = replyText;
    this.replyText = replyText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the inflated root detached, so callers attach it themselves.
    View root = inflater.inflate(R.layout.view_comment_reply, null, false);
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.replyText;
      TextView replyText = ViewBindings.findChildViewById(root, id);
      if (replyText == null) {
        break missingId;
      }

      // The cast requires the root of view_comment_reply to be a LinearLayout.
      return new ViewCommentReplyBinding((LinearLayout) root, replyText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
