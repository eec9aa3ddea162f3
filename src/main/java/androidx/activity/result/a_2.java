package androidx.activity.result;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvato.kbreader.ui.book.category.SubjectDetailActivity;

/**
 * Pull-to-refresh listener of the topic detail (target), kind 2: reloads its books and intro.
 */
public final class a_2 implements SwipeRefreshLayout.OnRefreshListener {
    public final Object target;

    /**
     * kind is not stored. The target must be a SubjectDetailActivity, or onRefresh throws
     * ClassCastException.
     */
    public a_2(Object target, int kind) {
        this.target = target;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        ((SubjectDetailActivity) this.target).getViewModel().loadSubjectDetail(true);
    }
}
