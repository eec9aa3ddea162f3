package com.cyvato.kbreader.app.comment.delete;

import android.view.View;

import com.cyvato.kbreader.ui.book.comment.BookCommentActivity;
import com.cyvato.kbreader.ui.book.comment.BookCommentDetailActivity;

/**
 * The write box under a review list: kind 0 opens the review editor of BookCommentActivity, kind 1
 * the reply editor of BookCommentDetailActivity for the review it shows.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object activity;
    public final int kind;

    public ClickHandler(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            ((BookCommentActivity) activity).showCommentDialog(null);
        } else {
            BookCommentDetailActivity detailActivity = (BookCommentDetailActivity) activity;
            detailActivity.showReplyDialog(detailActivity.bookComment);
        }
    }
}
