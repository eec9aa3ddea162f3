/*
 * Routes a list's load-more request to one of two view models, chosen by the integer type given at
 * construction. Type 0 fetches more comment replies in the comment adapter's display mode. Any
 * other type reruns the last search keyword through the search view model, using the book
 * adapter's view style. The view model and adapter are held as base types and cast on each call,
 * so their runtime classes must match the type code.
 */
package app.comment.delete;

import androidx.lifecycle.ViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvato.kbreader.ui.adapter.BookCommentAdapter;
import com.cyvato.kbreader.ui.adapter.CommonBookAdapter;
import com.cyvato.kbreader.ui.book.comment.BookCommentDetailViewModel;
import com.cyvato.kbreader.ui.book.search.SearchViewModel;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import kotlin.jvm.internal.Intrinsics;

public final class ModelAdapterCallback implements OnLoadMoreListener {

    public final int type;

    public final ViewModel viewModel;

    public final BaseQuickAdapter adapter;

    @Override // listeners.ActionCallback
    public final void onLoadMore() {
        // Every value other than 0 takes the search branch, not only 1. A view model or adapter of
        // the wrong class fails here with ClassCastException on the first load.
        switch (this.type) {
            case 0:
                BookCommentDetailViewModel bookCommentDetailViewModel = (BookCommentDetailViewModel) this.viewModel;
                BookCommentAdapter bookCommentAdapter = (BookCommentAdapter) this.adapter;
                Intrinsics.checkNotNullParameter(bookCommentDetailViewModel, "this$0");
                Intrinsics.checkNotNullParameter(bookCommentAdapter, "$this_apply");
                bookCommentDetailViewModel.getBookCommentReply(bookCommentAdapter.displayMode);
                return;
            default:
                SearchViewModel searchViewModel = (SearchViewModel) this.viewModel;
                CommonBookAdapter commonBookAdapter = (CommonBookAdapter) this.adapter;
                Intrinsics.checkNotNullParameter(searchViewModel, "this$0");
                Intrinsics.checkNotNullParameter(commonBookAdapter, "$this_apply");
                String keyword = searchViewModel.getLastSearchWord();
                searchViewModel.search(commonBookAdapter.viewStyle, keyword);
                return;
        }
    }

    public ModelAdapterCallback(ViewModel viewModel, BaseQuickAdapter baseQuickAdapter, int type) {
        this.type = type;
        this.viewModel = viewModel;
        this.adapter = baseQuickAdapter;
    }
}
