package app.adapter.listener;

/** Adapter that exposes its upward-fetch listener host. */
public interface LoadMoreRequestProvider {
    /**
     * The returned host drops any listener, so up-fetch registration through it does nothing.
     */
    EmptyUpFetchListener getUpFetchListener();
}
