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

    public final ReaderDB readerDb = ReaderDB.Companion.getInstance();

    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    /**
     * All three parts arrive in one value, so observers never see a detail paired with a score or
     * comments from another load.
     */
    public final MutableLiveData<Triple<BookDetail, BookDetailScore, ListData<BookComment>>> detailLiveData = new MutableLiveData<>();

    /** Number of the book's reviews, set when the first comments are reloaded. */
    public final MutableLiveData<Integer> commentCount = new MutableLiveData<>();

    public BookDetailViewModel() {
        // The detail screen shows a fixed set of comments, so the inherited comment adapter must
        // not ask for further pages.
        commentAdapter.getLoadMoreModule().setEnableLoadMore(false);
    }
}
