/*
 * Implements a list's load-more hook: each time the list asks for more rows, it asks the
 * book-comment view model to fetch comments in the adapter's current display mode. Both references
 * are fixed at construction, so one callback always serves the same view model and adapter pair.
 */
package app.comment.delete;

import com.cyvato.kbreader.ui.adapter.BookCommentAdapter;
import com.cyvato.kbreader.ui.book.comment.BookCommentViewModel;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import kotlin.jvm.internal.Intrinsics;

public final class BookCommentDisplayCallback implements OnLoadMoreListener {

    public final BookCommentViewModel viewModel;

    public final BookCommentAdapter adapter;

    @Override // listeners.ActionCallback
    public final void onLoadMore() {
        BookCommentViewModel bookCommentViewModel = this.viewModel;
        BookCommentAdapter bookCommentAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(bookCommentViewModel, "this$0");
        Intrinsics.checkNotNullParameter(bookCommentAdapter, "$this_apply");
        // displayMode is read on every call, so a mode change between loads is used by the next
        // fetch.
        bookCommentViewModel.getBookComment(bookCommentAdapter.displayMode);
    }

    public BookCommentDisplayCallback(BookCommentViewModel bookCommentViewModel, BookCommentAdapter bookCommentAdapter) {
        this.viewModel = bookCommentViewModel;
        this.adapter = bookCommentAdapter;
    }
}
