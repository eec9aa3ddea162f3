/*
 * Handles load-more requests for a category book list. Each request reads the adapter's current
 * view style, then launches a coroutine on the IO dispatcher in the view model's scope that runs
 * BookListFetcher with the view model, that style and the adapter.
 */
package app.category;

import androidx.lifecycle.ViewModelKt;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import com.cyvato.kbreader.ui.adapter.CommonBookAdapter;
import com.cyvato.kbreader.ui.book.category.CategoryDetailViewModel;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class CategoryLoadListener implements OnLoadMoreListener {
    public final CommonBookAdapter adapter;
    public final CategoryDetailViewModel viewModel;

    @Override // OnLoadMoreListener
    public final void onLoadMore() {
        CategoryDetailViewModel categoryDetailViewModel = this.viewModel;
        CommonBookAdapter commonBookAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(categoryDetailViewModel, "this$0");
        Intrinsics.checkNotNullParameter(commonBookAdapter, "$this_apply");
        // The style is read when the request arrives, so the fetch uses the style in effect at
        // that moment.
        int viewStyle = commonBookAdapter.viewStyle;
        // launch returns at once. Coroutines in the view model scope are cancelled when the view
        // model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(categoryDetailViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new BookListFetcher(categoryDetailViewModel, viewStyle, commonBookAdapter)::fetch);
    }

    public CategoryLoadListener(CategoryDetailViewModel viewModel, CommonBookAdapter adapter) {
        this.viewModel = viewModel;
        this.adapter = adapter;
    }
}
