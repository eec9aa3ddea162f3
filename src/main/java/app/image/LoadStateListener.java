package app.image;

import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Load-state listener of a paged list: once a refresh of the list is no longer loading, the
 * pull-to-refresh indicator stops.
 */
public final class LoadStateListener implements Function1<CombinedLoadStates, Unit> {
    public final SwipeRefreshLayout refreshLayout;

    /**
     * recyclerView is not kept.
     */
    public LoadStateListener(SwipeRefreshLayout refreshLayout, RecyclerView recyclerView) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public final Unit invoke(CombinedLoadStates loadStates) {
        // Only the refresh state is checked. NotLoading and Error both stop the indicator, so a
        // failed refresh does not leave it spinning.
        if (!(loadStates.getRefresh() instanceof LoadState.Loading)) {
            refreshLayout.setRefreshing(false);
        }
        return Unit.INSTANCE;
    }
}
