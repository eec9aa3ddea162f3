package app.adapter.listener;

/** Upward-fetch host that ignores the listener it is given. */
public final class EmptyUpFetchListener implements l3.k_2 {
    /**
     * The body is empty, so the listener is dropped and no upward fetch is ever triggered.
     */
    @Override
    public void setOnUpFetchListener(l3.j_2 listener) {
    }
}
