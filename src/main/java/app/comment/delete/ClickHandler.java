package app.comment.delete;

import android.app.Activity;
import android.view.View;

import com.cyvato.kbreader.ui.book.comment.BookCommentActivity;
import com.cyvato.kbreader.ui.book.comment.BookCommentDetailActivity;
import com.cyvato.kbreader.ui.read.read_menu.ReadInterfacePop;

/**
 * Click listener of several screens, chosen by {@code kind}: 0 is the write box under the review
 * list (BookCommentActivity's review editor), 1 the write box of the review detail (the reply
 * editor for the review it shows); 7 is the interface pop's "more"
 * button (its callback's onThemeChanged: this pop closes, the margin pop opens); the other kinds
 * are toolbar backs that close their activity (4 FeedbackActivity, 6 UserInfoActivity,
 * 9 UserShelfActivity, 10 VipActivity).
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * The target's type depends on kind, and each branch casts it.
     */
    public final Object target;
    public final int kind;

    public ClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0, 1 and 7 return early. Every other kind reaches finish(), so its target must be
        // an Activity.
        if (kind == 0) {
            ((BookCommentActivity) target).showCommentDialog(null);
            return;
        }
        if (kind == 1) {
            BookCommentDetailActivity detailActivity = (BookCommentDetailActivity) target;
            // The reply goes to the review that this detail screen shows.
            detailActivity.showReplyDialog(detailActivity.bookComment);
            return;
        }
        if (kind == 7) {
            ReadInterfacePop.Callback callback = ((ReadInterfacePop) target).callback;
            // A pop with no callback set ignores the click.
            if (callback != null) {
                callback.onThemeChanged();
            }
            return;
        }
        ((Activity) target).finish();
    }
}
