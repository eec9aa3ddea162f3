package app.category;

import androidx.lifecycle.ViewModelKt;

import adapter.listener.ActionCallback;

import app.util.CoroutineLauncher;

import com.cyvato.kbreader.ui.adapter.CommonBookAdapter;
import com.cyvato.kbreader.ui.book.category.CategoryDetailViewModel;

import h9.CoroutineDispatchers;

import runtime.Intrinsics;

/**
 * Load-more callback that fetches the next batch of category books into the adapter.
 */
public final class CategoryLoadListener implements ActionCallback {
    public final CommonBookAdapter adapter;
    public final CategoryDetailViewModel viewModel;

    @Override // adapter.listener.ActionCallback
    public final void onLoadMore() {
        CategoryDetailViewModel categoryDetailViewModel = this.viewModel;
        CommonBookAdapter commonBookAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(categoryDetailViewModel, "this$0");
        Intrinsics.checkNotNullParameter(commonBookAdapter, "$this_apply");
        // viewStyle is read when load-more fires and passed to the fetcher with the adapter. The
        // fetch runs on IO in the view model scope, so it is cancelled when the view model is
        // cleared.
        int viewStyle = commonBookAdapter.viewStyle;
        CoroutineLauncher.launchCollector(ViewModelKt.getViewModelScope(categoryDetailViewModel), CoroutineDispatchers.IO, 0, new BookListFetcher(categoryDetailViewModel, viewStyle, commonBookAdapter, null), 2);
    }

    public CategoryLoadListener(CategoryDetailViewModel viewModel, CommonBookAdapter adapter) {
        this.viewModel = viewModel;
        this.adapter = adapter;
    }
}
