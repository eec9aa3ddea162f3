/*
 * Load-more callback for a user homepage's comment list: when the list nears its end, it asks the
 * view model for more comments and passes along the adapter's current sort mode.
 */
package comment;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.cyvato.kbreader.ui.adapter.UserCommentAdapter;
import com.cyvato.kbreader.ui.user.homepage.UserHomepageViewModel;

/**
 * Load-more of the homepage comment tab: asks for the page the adapter's counter holds.
 */
public final class CommentLoadMoreListener implements OnLoadMoreListener {
    public final UserHomepageViewModel viewModel;
    public final UserCommentAdapter adapter;

    public CommentLoadMoreListener(UserHomepageViewModel viewModel, UserCommentAdapter adapter, int kind) {
        this.viewModel = viewModel;
        this.adapter = adapter;
    }

    @Override
    public final void onLoadMore() {
        // sortMode is read from the adapter on each call, so a sort change made after this
        // listener was built applies to the next request.
        viewModel.getUserHomepageComment(adapter.sortMode);
    }
}
