/*
 * Connects the read-history screen's swipe-to-refresh to its view model: onRefresh gets the
 * HistoryViewModel through the activity's viewModel$delegate and asks it for page 1 of the read
 * history.
 */
package androidx.core.view.inputmethod;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvato.kbreader.ui.book.history.HistoryActivity;
import com.cyvato.kbreader.ui.book.history.HistoryViewModel;

/** Pull-to-refresh of the read history (target): reloads it from page 1. */
public final class a_2 implements SwipeRefreshLayout.OnRefreshListener {
    public final HistoryActivity target;

    public a_2(HistoryActivity target) {
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        ((HistoryViewModel) target.viewModel$delegate.getValue()).loadReadHistory(1);
    }
}
