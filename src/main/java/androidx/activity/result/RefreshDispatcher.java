package androidx.activity.result;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvato.kbreader.ui.book.category.SubjectDetailActivity;
import com.cyvato.kbreader.ui.main.category.CategoryFragment;

/**
 * Pull-to-refresh listener of the app's lists; kind picks the screen and target is that screen.
 */
public final class RefreshDispatcher implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Object target;

    public RefreshDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        switch (this.kind) {
            case 2:
                // The topic detail reloads its books and intro.
                ((SubjectDetailActivity) this.target).getViewModel().loadSubjectDetail(true);
                return;
            default:
                CategoryFragment.onRefreshClick((CategoryFragment) this.target);
                return;
        }
    }
}
