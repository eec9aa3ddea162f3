package app.adapter.listener;

/** Upward-fetch host that ignores the listener it is given. */
public final class EmptyUpFetchListener implements com.chad.library.adapter.base.listener.UpFetchListenerImp {
    /**
     * The body is empty, so the listener is dropped and no upward fetch is ever triggered.
     */
    @Override
    public void setOnUpFetchListener(com.chad.library.adapter.base.listener.OnUpFetchListener listener) {
    }
}
