package clicklisteners;

import android.view.View;

import app.model2.ListData;

import com.cyvato.kbreader.data.BookComment;
import com.cyvato.kbreader.data.CompleteBookInfo;
import com.cyvato.kbreader.ui.book.detail.BookDetailActivity;

import kotlin.Triple;

/**
 * Score area of the book detail header: opens the book's review list with the review editor
 * shown, so the user can rate the book.
 */
public final class ScoreClickListener implements View.OnClickListener {
    public final RecommendClickListener reviews;

    public ScoreClickListener(BookDetailActivity activity, CompleteBookInfo info, Triple<?, ?, ?> detail, ListData<BookComment> comments) {
        this.reviews = new RecommendClickListener(activity, info, detail, comments);
    }

    @Override
    public final void onClick(View view) {
        reviews.activity.startActivity(reviews.reviewsIntent(true));
    }
}
