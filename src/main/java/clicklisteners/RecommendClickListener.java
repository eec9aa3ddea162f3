package clicklisteners;

import android.content.Intent;
import android.view.View;

import app.model2.ListData;

import com.cyvato.kbreader.data.BookComment;
import com.cyvato.kbreader.data.BookDetailScore;
import com.cyvato.kbreader.data.CompleteBookInfo;
import com.cyvato.kbreader.ui.book.comment.BookCommentActivity;
import com.cyvato.kbreader.ui.book.detail.BookDetailActivity;

import kotlin.Triple;

/**
 * "All reviews" entry of the book detail footer: opens the book's review list with the heat, the
 * reader count, the review count, the author and the score shown on the detail. The header's score
 * area (showEdit) opens the same list with the review editor shown, so the user can rate the book.
 */
public final class RecommendClickListener implements View.OnClickListener {
    public final BookDetailActivity activity;
    public final CompleteBookInfo info;
    /**
     * The second element must be a BookDetailScore, because it is cast when the intent is built.
     */
    public final Triple<?, ?, ?> detail;
    public final ListData<BookComment> comments;
    public final boolean showEdit;

    /**
     * Opens the list only, without the editor.
     */
    public RecommendClickListener(BookDetailActivity activity, CompleteBookInfo info, Triple<?, ?, ?> detail, ListData<BookComment> comments) {
        this(activity, info, detail, comments, false);
    }

    public RecommendClickListener(BookDetailActivity activity, CompleteBookInfo info, Triple<?, ?, ?> detail, ListData<BookComment> comments, boolean showEdit) {
        this.activity = activity;
        this.info = info;
        this.detail = detail;
        this.comments = comments;
        this.showEdit = showEdit;
    }

    @Override
    public final void onClick(View view) {
        // Uses the flag fixed at construction. reviewsIntent can also be called directly with
        // either value.
        activity.startActivity(reviewsIntent(showEdit));
    }

    /** The intent of BookCommentActivity; showEdit opens the review editor once the list is shown. */
    public final Intent reviewsIntent(boolean showEdit) {
        Intent intent = new Intent(activity, BookCommentActivity.class);
        // When info is null, the activity's bookInfo is sent instead, and the heat, reader and
        // author extras are left out.
        intent.putExtra("book_info", info != null ? info : activity.bookInfo);
        if (info != null) {
            intent.putExtra("heat", info.value);
            intent.putExtra("reading", info.reading);
            intent.putExtra("author", info.author);
        }
        // comments and detail must be non-null here, even when info is null.
        intent.putExtra("comment_count", comments.count);
        intent.putExtra("book_score", (BookDetailScore) detail.getSecond());
        intent.putExtra("show_edit", showEdit);
        return intent;
    }
}
