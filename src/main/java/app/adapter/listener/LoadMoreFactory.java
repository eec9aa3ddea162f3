package app.adapter.listener;

import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.jvm.internal.Intrinsics;

/** Factory supplied by adapters that use a load-more helper. */
public interface LoadMoreFactory {
    LoadMoreHelper createLoadMoreHelper(BaseQuickAdapter<?, ?> baseQuickAdapter);

    /** Default implementation of {@link #createLoadMoreHelper}. */
    public final class LoadMoreFactoryDefaults {
        /**
         * Host is checked but not otherwise used. Each call builds a new helper with the
         * constructor's defaults.
         */
        public static LoadMoreHelper createLoadMoreHelper(LoadMoreFactory host, BaseQuickAdapter<?, ?> baseQuickAdapter) {
            Intrinsics.checkNotNullParameter(host, "this");
            Intrinsics.checkNotNullParameter(baseQuickAdapter, "baseQuickAdapter");
            return new LoadMoreHelper(baseQuickAdapter);
        }
    }
}
