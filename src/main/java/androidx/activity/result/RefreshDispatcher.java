package androidx.activity.result;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvato.kbreader.ui.main.category.CategoryFragment;

/**
 * Pull-to-refresh listener of the category tab (target), kind 4.
 */
public final class RefreshDispatcher implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Must be a CategoryFragment, or onRefresh throws ClassCastException.
     */
    public final Object target;

    /**
     * kind is not stored, so every instance acts as kind 4.
     */
    public RefreshDispatcher(Object target, int kind) {
        this.target = target;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        // Kind 4, the only one: the category tab reloads its categories.
        CategoryFragment.onRefreshClick((CategoryFragment) this.target);
    }
}
