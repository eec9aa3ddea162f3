package app.adapter.listener;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/** Runnable; {@code kind} selects which deferred action runs on {@code target}. */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * Kind 0 is posted by LoadMoreHelper.loadMore, so the callback runs on a later UI pass. A null
     * listener makes it a no-op. Other kinds do nothing.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
            LoadMoreHelper loadMoreHelper = (LoadMoreHelper) target;
            Intrinsics.checkNotNullParameter(loadMoreHelper, "this$0");
            OnLoadMoreListener actionCallback = loadMoreHelper.loadMoreListener;
            if (actionCallback != null) {
                actionCallback.onLoadMore();
                return;
            }
            return;
        }
            default: {
            /* Out of the build: o6.j0_2, an outside class under a renamed name, is not served.
            o6.j0_2 panelHolder = (o6.j0_2) target;
            Map<String, String> map = o6.j0_2.Q;
            panelHolder.z();
            */
            return;
        }
        }
    }

    public ActionRunnable(Object obj, int i10) {
        this.kind = i10;
        this.target = obj;
    }
}
