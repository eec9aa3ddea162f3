package app.adapter.listener;

/** Holds the default load-more view. */
public final class DefaultsHolder {
    /**
     * Every LoadMoreHelper starts with this as its loadMoreView. Reassigning it affects only
     * helpers created later.
     */
    public static com.chad.library.adapter.base.loadmore.SimpleLoadMoreView instance = new com.chad.library.adapter.base.loadmore.SimpleLoadMoreView();

}
