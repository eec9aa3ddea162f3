package app.action;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvato.kbreader.ui.adapter.StoryAdapter;
import com.cyvato.kbreader.ui.adapter.UserMessageAdapter;
import com.cyvato.kbreader.ui.adapter.UserShelfAdapter;
import com.cyvato.kbreader.ui.book.history.HistoryViewModel;
import com.cyvato.kbreader.ui.user.homepage.UserHomepageViewModel;
import com.cyvato.kbreader.ui.user.message.UserMessageViewModel;

import h9.o0;

import l3.i_2;

import l7.u_2;

import ui.message.task.CommentReplyFetchLambda;

import z8.j_2;

/**
 * Reload callback shared by three screens; action selects the pair, and viewModel and adapter must
 * be the matching types or the casts throw.
 */
public final class AdapterApplyAction implements i_2 {
    public final int action;
    public final ViewModel viewModel;
    public final BaseQuickAdapter adapter;

    @Override
    public final void a() {
        switch (this.action) {
            case 0:
                HistoryViewModel this$0 = (HistoryViewModel) this.viewModel;
                UserShelfAdapter this_apply = (UserShelfAdapter) this.adapter;
                j_2.f(this$0, "this$0");
                j_2.f(this_apply, "$this_apply");
                // Reloads history using the adapter's current layout mode so the reloaded list
                // keeps the same presentation.
                this$0.loadReadHistory(this_apply.layoutMode);
                return;
            case 1:
                UserHomepageViewModel this$02 = (UserHomepageViewModel) this.viewModel;
                StoryAdapter this_apply2 = (StoryAdapter) this.adapter;
                j_2.f(this$02, "this$0");
                j_2.f(this_apply2, "$this_apply");
                // Passes 0 as the first argument together with the adapter's display mode to
                // refresh the story list.
                this$02.getUserHomePageStory(0, this_apply2.displayMode);
                return;
            default:
                UserMessageViewModel this$03 = (UserMessageViewModel) this.viewModel;
                UserMessageAdapter this_apply3 = (UserMessageAdapter) this.adapter;
                j_2.f(this$03, "this$0");
                j_2.f(this_apply3, "$this_apply");
                // The message mode is read on the calling thread before the coroutine starts, so
                // the fetch uses the mode at click time.
                int i10 = this_apply3.messageMode;
                u_2.k(ViewModelKt.getViewModelScope(this$03), o0.b, 0, new CommentReplyFetchLambda(i10, this$03, null), 2);
                return;
        }
    }

    public AdapterApplyAction(ViewModel viewModel, BaseQuickAdapter baseQuickAdapter, int i10) {
        this.action = i10;
        this.viewModel = viewModel;
        this.adapter = baseQuickAdapter;
    }
}
