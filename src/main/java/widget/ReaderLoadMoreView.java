package widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvato.kbreader.R;

/**
 * The load-more footer of the app's BRVAH lists, drawn from footer_common_load_more: loading, an
 * empty view after a page, "no more" at the end and a tap-to-retry text after a failure.
 */
public final class ReaderLoadMoreView extends BaseLoadMoreView {
    @Override
    public View getRootView(ViewGroup parent) {
        // attachToRoot is false because the adapter adds the footer to the list itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_common_load_more, parent, false);
    }

    /**
     * Each of these ids must exist in footer_common_load_more.
     */
    @Override
    public View getLoadingView(BaseViewHolder holder) {
        return holder.getView(R.id.loadMoreLoadingView);
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        // Shown after a page has loaded while more pages may follow.
        return holder.getView(R.id.loadMoreCompleteView);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        // Shown once the list has no more pages.
        return holder.getView(R.id.loadMoreEndView);
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        // The failure view is the tap-to-retry text.
        return holder.getView(R.id.loadMoreFailView);
    }
}
