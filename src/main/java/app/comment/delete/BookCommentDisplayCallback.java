package app.comment.delete;

import com.cyvato.kbreader.ui.adapter.BookCommentAdapter;
import com.cyvato.kbreader.ui.book.comment.BookCommentViewModel;

import listeners.ActionCallback;
import z8.Intrinsics;

/**
 * Load-more callback that asks the view model for the adapter's current comment page.
 */
public final class BookCommentDisplayCallback implements ActionCallback {

    public final BookCommentViewModel viewModel;

    public final BookCommentAdapter adapter;

    @Override // listeners.ActionCallback
    public final void execute() {
        BookCommentViewModel bookCommentViewModel = this.viewModel;
        BookCommentAdapter bookCommentAdapter = this.adapter;
        Intrinsics.f(bookCommentViewModel, "this$0");
        Intrinsics.f(bookCommentAdapter, "$this_apply");
        // The page number is passed unchanged; the adapter or view model is expected to advance
        // it.
        bookCommentViewModel.getBookComment(bookCommentAdapter.page);
    }

    public BookCommentDisplayCallback(BookCommentViewModel bookCommentViewModel, BookCommentAdapter bookCommentAdapter) {
        this.viewModel = bookCommentViewModel;
        this.adapter = bookCommentAdapter;
    }
}
