package com.cyvato.kbreader.ui.book.detail;

import androidx.lifecycle.MutableLiveData;

import app.model2.BookDetail;
import app.model2.ListData;

import com.cyvato.kbreader.data.BookComment;
import com.cyvato.kbreader.data.BookDetailScore;
import com.cyvato.kbreader.db.ReaderDB;
import com.cyvato.kbreader.ui.book.comment.BaseBookCommentViewModel;

import kotlin.Triple;

/**
 * Comment list view model for the book detail screen; the detail, its score and the first page of
 * comments are published together as one triple.
 */
public final class BookDetailViewModel extends BaseBookCommentViewModel {

    public final ReaderDB readerDb = ReaderDB.getInstance();

    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    /**
     * All three parts arrive in one value, so observers never see a detail paired with a score or
     * comments from another load.
     */
    public final MutableLiveData<Triple<BookDetail, BookDetailScore, ListData<BookComment>>> detailLiveData = new MutableLiveData<>();

    /** True while the detail is loading. */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    /** Number of the book's reviews; commentCountLiveData tells the screen each change. */
    public int commentCount;
    public final MutableLiveData<Integer> commentCountLiveData = new MutableLiveData<>();

    /** Height of the detail header, once it is laid out (0 after a review row changed). */
    public int itemHeight;

    /** Whether the user follows the book's updates; the header's follow box shows it. */
    public boolean isFollowed;

    public BookDetailViewModel() {
        // The detail screen shows a fixed set of comments, so the inherited comment adapter must
        // not ask for further pages.
        commentAdapter.getLoadMoreModule().setEnableLoadMore(false);
    }

    public final void updateCommentCount(int count) {
        commentCount = count;
        commentCountLiveData.setValue(count);
    }

    public final void updateItemHeight(int height) {
        itemHeight = height;
    }

    /** Praises the review at position unless the user has already. */
    public final void incrementLikeByPosition(int position) {
        BookComment comment = (BookComment) commentAdapter.getItemOrNull(position);
        if (comment != null && comment.isPraise == 0) {
            praiseBookComment(comment.id, position);
        }
    }
}
