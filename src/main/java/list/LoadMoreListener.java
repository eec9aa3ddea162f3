package list;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.cyvato.kbreader.ui.adapter.UserShelfAdapter;
import com.cyvato.kbreader.ui.user.shelf.UserShelfViewModel;

/**
 * Load-more of a user's full shelf: asks for the page the adapter's counter holds.
 */
public final class LoadMoreListener implements OnLoadMoreListener {
    public final UserShelfViewModel viewModel;
    public final UserShelfAdapter adapter;

    public LoadMoreListener(UserShelfViewModel viewModel, UserShelfAdapter adapter) {
        this.viewModel = viewModel;
        this.adapter = adapter;
    }

    @Override
    public final void onLoadMore() {
        // The adapter's layoutMode is passed as the page counter.
        viewModel.getUserHomepageShelf(adapter.layoutMode);
    }
}
