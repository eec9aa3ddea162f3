/*
 * Starts the next page load of a BRVAH list. On each load-more callback it reads a page number
 * from the adapter's messageMode field. It then launches fetchCommentPraise for that page in the
 * view model's coroutine scope on the IO dispatcher, so the request is cancelled along with the
 * view model.
 */
package user.homepage.coroutines;

import androidx.lifecycle.ViewModelKt;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.cyvato.kbreader.ui.adapter.UserMessageAdapter;
import com.cyvato.kbreader.ui.user.message.UserMessageViewModel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import ui.message.task.CommentPraiseFetchLambdaKt;

/**
 * Load-more of the likes tab: fetches the page the adapter's counter holds, in the view model's
 * scope.
 */
public final class LoadMoreAction implements OnLoadMoreListener {
    public final UserMessageViewModel viewModel;
    public final UserMessageAdapter adapter;

    public LoadMoreAction(UserMessageViewModel viewModel, UserMessageAdapter adapter, int kind) {
        this.viewModel = viewModel;
        this.adapter = adapter;
    }

    @Override
    public final void onLoadMore() {
        // The value is read on the calling thread before launch, so the coroutine uses the value
        // as it was at the moment of the callback.
        int page = adapter.messageMode;
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> CommentPraiseFetchLambdaKt.fetchCommentPraise(scope, page, viewModel, continuation));
    }
}
