package app.comment.delete;

import androidx.lifecycle.ViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

/** Load-more of a paged list: ModelAdapterCallback under the name its screens register it by. */
public final class LoadMoreListener implements OnLoadMoreListener {
    public final ModelAdapterCallback callback;

    public LoadMoreListener(ViewModel viewModel, BaseQuickAdapter adapter, int type) {
        this.callback = new ModelAdapterCallback(viewModel, adapter, type);
    }

    @Override
    public final void onLoadMore() {
        callback.onLoadMore();
    }
}
