/*
 * Turns the editor dialog's text and rating into a call to the activity's view model that adds a
 * comment. A top-level review uses zero for the thread root, the parent and the level. A reply is
 * placed in the thread of the comment it answers.
 */
package com.cyvato.kbreader.app.comment.delete;

import android.view.View;
import android.widget.Toast;

import app.image.AppUtils;

import com.cyvato.kbreader.data.BookComment;
import com.cyvato.kbreader.databinding.DialogBookCommentEditBinding;
import com.cyvato.kbreader.ui.book.comment.BookCommentActivity;

/**
 * Send button of the review editor. Without a comment it posts a review of the book with the
 * stars given (each star is two points of the 10-point score); with one it posts a reply in that
 * review's thread, one level below it (at most level 2).
 */
public final class CommentSubmitListener implements View.OnClickListener {
    public final DialogBookCommentEditBinding binding;
    public final BookComment comment;
    public final BookCommentActivity activity;

    /** The review list's form: the dialog binding is passed twice (as the view and as the form). */
    public CommentSubmitListener(DialogBookCommentEditBinding binding, BookComment comment, Object form, BookCommentActivity activity) {
        this(binding, comment, activity);
    }

    public CommentSubmitListener(DialogBookCommentEditBinding binding, BookComment comment, BookCommentActivity activity) {
        this.binding = binding;
        this.comment = comment;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String content = binding.commentEdit.getText().toString();
        if (comment == null) {
            // The rating counts stars, so 3.5 stars becomes 7 points.
            int score = Math.round(binding.ratingBar.getRating() * 2);
            activity.getViewModel().addBookComment(0, 0, content, 0, score);
        } else if (content.trim().isEmpty()) {
            AppUtils.showToast(Toast.LENGTH_SHORT, "请填写回复内容");
        } else {
            // Replying to a top-level review, whose rootId is 0, starts that review's thread.
            // Replying to a reply keeps the thread's existing root.
            int rootId = comment.rootId == 0 ? comment.id : comment.rootId;
            // A reply to a level-1 comment gets level 2, and a reply to a level-2 comment stays at
            // level 2, so threads never nest deeper.
            activity.getViewModel().addBookComment(rootId, comment.id, content, Math.min(comment.level + 1, 2), null);
        }
    }
}
