/*
 * Serves as the load-more listener for three paged lists, choosing by action which view model to
 * ask for the next page and which adapter mode to pass along. Action 0 pairs a HistoryViewModel
 * with a UserShelfAdapter, action 1 pairs a UserHomepageViewModel with a StoryAdapter, and every
 * other value pairs a UserMessageViewModel with a UserMessageAdapter. The constructor must receive
 * a view model and an adapter of the types that the action's branch casts to, or the cast fails
 * with a ClassCastException when more items are requested.
 */
package app.action;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.cyvato.kbreader.ui.adapter.StoryAdapter;
import com.cyvato.kbreader.ui.adapter.UserMessageAdapter;
import com.cyvato.kbreader.ui.adapter.UserShelfAdapter;
import com.cyvato.kbreader.ui.book.history.HistoryViewModel;
import com.cyvato.kbreader.ui.user.homepage.UserHomepageViewModel;
import com.cyvato.kbreader.ui.user.message.UserMessageViewModel;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import ui.message.task.CommentReplyFetchLambdaKt;

public final class AdapterApplyAction implements OnLoadMoreListener {
    /**
     * Any value other than 0 and 1 takes the message branch.
     */
    public final int action;
    public final ViewModel viewModel;
    public final BaseQuickAdapter adapter;

    @Override
    public final void onLoadMore() {
        switch (this.action) {
            case 0:
                HistoryViewModel this$0 = (HistoryViewModel) this.viewModel;
                UserShelfAdapter this_apply = (UserShelfAdapter) this.adapter;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
                // The layout mode is read from the adapter at each load-more call, not at
                // construction, so a later mode change is picked up.
                this$0.loadReadHistory(this_apply.layoutMode);
                return;
            case 1:
                UserHomepageViewModel this$02 = (UserHomepageViewModel) this.viewModel;
                StoryAdapter this_apply2 = (StoryAdapter) this.adapter;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(this_apply2, "$this_apply");
                this$02.getUserHomePageStory(0, this_apply2.displayMode);
                return;
            default:
                UserMessageViewModel this$03 = (UserMessageViewModel) this.viewModel;
                UserMessageAdapter this_apply3 = (UserMessageAdapter) this.adapter;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Intrinsics.checkNotNullParameter(this_apply3, "$this_apply");
                // The mode is copied into a local before the launch, so the coroutine works with
                // the value from the moment of the call.
                int i10 = this_apply3.messageMode;
                // The fetch runs off the main thread on Dispatchers.IO and ends together with the
                // view model's scope.
                BuildersKt.launch(ViewModelKt.getViewModelScope(this$03), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> CommentReplyFetchLambdaKt.fetchCommentReply(scope, i10, this$03, continuation));
                return;
        }
    }

    /**
     * Arguments come in a different order from the fields: view model, adapter, then action.
     */
    public AdapterApplyAction(ViewModel viewModel, BaseQuickAdapter baseQuickAdapter, int i10) {
        this.action = i10;
        this.viewModel = viewModel;
        this.adapter = baseQuickAdapter;
    }
}
