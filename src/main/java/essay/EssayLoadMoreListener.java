package essay;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.cyvato.kbreader.ui.adapter.StoryAdapter;
import com.cyvato.kbreader.ui.user.homepage.UserHomepageViewModel;

/**
 * Load-more of the homepage essay tab (story type 1): asks for the page the adapter's counter
 * holds.
 */
public final class EssayLoadMoreListener implements OnLoadMoreListener {
    public final UserHomepageViewModel viewModel;
    public final StoryAdapter adapter;

    public EssayLoadMoreListener(UserHomepageViewModel viewModel, StoryAdapter adapter, int kind) {
        this.viewModel = viewModel;
        this.adapter = adapter;
    }

    @Override
    public final void onLoadMore() {
        // Type 1 selects essays; displayMode is passed as the page counter.
        viewModel.getUserHomePageStory(1, adapter.displayMode);
    }
}
