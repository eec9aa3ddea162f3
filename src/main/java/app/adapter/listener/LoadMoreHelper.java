/*
 * Tracks whether a quick adapter may load another page and triggers that load.
 * setOnLoadMoreListener and setHasMore insert or remove the load-more row, checkPreload or a
 * footer click calls loadMore, and loadFinished marks the row done. loadState is shared with
 * ExpandableTagListener kind 0 and ActionRunnable: loadMore sets it to 2, loadFinished to 3, and
 * setHasMore resets it to 1 when the row appears. canLoadMore decides whether the row should be
 * shown at all.
 */
package app.adapter.listener;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.LoadMoreListenerImp;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;

import kotlin.jvm.internal.Intrinsics;

/** Load-more state and triggering for a {@link BaseQuickAdapter}. */
public final class LoadMoreHelper implements LoadMoreListenerImp {
    public final BaseQuickAdapter<?, ?> adapter;
    public OnLoadMoreListener loadMoreListener;
    public BaseLoadMoreView loadMoreView;
    public boolean loadMoreEnabled;
    public boolean autoLoad;
    public boolean preloadEnabled;
    public boolean hasMore;
    public boolean loadFailed;
    public int loadState;
    public int preloadOffset;

    public LoadMoreHelper(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        Intrinsics.checkNotNullParameter(baseQuickAdapter, "baseQuickAdapter");
        this.adapter = baseQuickAdapter;
        this.loadMoreEnabled = true;
        // Starts in state 1, the only state from which checkPreload loads, with a one-item preload
        // offset and the shared default view from DefaultsHolder.
        this.loadState = 1;
        this.loadMoreView = DefaultsHolder.instance;
        this.preloadEnabled = true;
        this.autoLoad = true;
        this.preloadOffset = 1;
    }

    public final void checkPreload(int i10) {
        if (!this.preloadEnabled || !canLoadMore()) {
            return;
        }
        // Loads once the bound position reaches the last preloadOffset items. With 20 items and
        // offset 1, positions 19 and up pass and 18 returns.
        if (i10 < this.adapter.getItemCount() - this.preloadOffset) {
            return;
        }
        int i11 = this.loadState;
        // Only state 1 with loadMoreEnabled set goes on, so a pending load in state 2 or a
        // finished one in state 3 is not started again.
        if (i11 != 1 || i11 == 2 || !this.loadMoreEnabled) {
            return;
        }
        this.loadMore();
    }

    public final void preloadIfLayoutReady() {
        // Does nothing while autoLoad is true, the constructor's default. Otherwise it turns
        // loadMoreEnabled off, which stops checkPreload, and posts a 50 ms delayed task chosen by
        // layout manager type; a missing RecyclerView or manager, or another manager type, leaves
        // only the flag change.
        if (this.autoLoad) {
            return;
        }
        this.loadMoreEnabled = false;
        RecyclerView recyclerView = this.adapter.getRecyclerViewOrNull();
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        if (layoutManager instanceof LinearLayoutManager) {
            recyclerView.postDelayed(new app.dispatch.ActionRunnable(1, this, layoutManager), 50L);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            recyclerView.postDelayed(new app.dispatch.TaskRunnable(1, layoutManager, this), 50L);
        }
    }

    /**
     * Adds one for each of hasHeaderLayout() and hasFooterLayout() that is true to the data size. For example, both true with
     * 10 items gives 12. The result is -1 when hasEmptyView() is true.
     */
    public final int getLoadMorePosition() {
        if (this.adapter.hasEmptyView()) {
            return -1;
        }
        BaseQuickAdapter<?, ?> baseQuickAdapter = this.adapter;
        return (baseQuickAdapter.hasHeaderLayout() ? 1 : 0) + baseQuickAdapter.getData().size() + (baseQuickAdapter.hasFooterLayout() ? 1 : 0);
    }

    public final boolean canLoadMore() {
        if (this.loadMoreListener != null && this.hasMore) {
            // Needs a listener, hasMore and a non-empty data list; state 4 together with
            // loadFailed gives false whatever the data. Example: listener set, hasMore true and 0
            // items gives false.
            return (this.loadState == 4 && this.loadFailed) ? false : true ^ this.adapter.getData().isEmpty();
        }
        return false;
    }

    public final void loadMore() {
        // State 2 is set before dispatch, so checkPreload and the footer click skip while the load
        // is pending. With a RecyclerView the listener runs later through ActionRunnable kind 0.
        this.loadState = 2;
        View view = this.adapter.getRecyclerViewOrNull();
        // Without an attached RecyclerView the listener is called directly.
        if ((view == null ? null : Boolean.valueOf(view.post(new ActionRunnable(this, 0)))) == null) {
            OnLoadMoreListener actionCallback = this.loadMoreListener;
            if (actionCallback != null) {
                actionCallback.onLoadMore();
            }
        }
    }

    public final void loadFinished() {
        // Marks state 3 and redraws the row only while the row is still shown.
        if (canLoadMore()) {
            this.loadState = 3;
            this.adapter.notifyItemChanged(getLoadMorePosition());
        }
    }

    public final void setHasMore(boolean z10) {
        // Compares canLoadMore before and after the change: true to false removes the row, false
        // to true resets state to 1 and inserts it, and no change notifies nothing. Example: 5
        // items, listener set, hasMore false to true inserts at position 5 with no header or
        // footer.
        boolean canLoadMore = canLoadMore();
        this.hasMore = z10;
        boolean canLoadMore2 = canLoadMore();
        if (canLoadMore) {
            if (canLoadMore2) {
                return;
            }
            this.adapter.notifyItemRemoved(getLoadMorePosition());
        } else if (canLoadMore2) {
            this.loadState = 1;
            this.adapter.notifyItemInserted(getLoadMorePosition());
        }
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener actionCallback) {
        // Setting the listener also sets hasMore, so with non-empty data the row is inserted at
        // once.
        this.loadMoreListener = actionCallback;
        setHasMore(true);
    }
}
