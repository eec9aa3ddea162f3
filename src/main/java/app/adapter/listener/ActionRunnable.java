package app.adapter.listener;

import java.util.Map;

/** Runnable; {@code kind} selects which deferred action runs on {@code target}. */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * Kind 0 is posted by LoadMoreHelper.loadMore, so the callback runs on a later UI pass. A null
     * listener makes it a no-op. Any other kind casts target to o6.j0_2.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
            LoadMoreHelper loadMoreHelper = (LoadMoreHelper) target;
            z8.j_2.f(loadMoreHelper, "this$0");
            l3.i_2 actionCallback = loadMoreHelper.loadMoreListener;
            if (actionCallback != null) {
                actionCallback.a();
                return;
            }
            return;
        }
            default: {
            o6.j0_2 panelHolder = (o6.j0_2) target;
            Map<String, String> map = o6.j0_2.Q;
            panelHolder.z();
            return;
        }
        }
    }

    public ActionRunnable(Object obj, int i10) {
        this.kind = i10;
        this.target = obj;
    }
}
