package task;

/** Work handed to DeferredTask to run on a later pass of the main thread. */
public interface PendingWork {
    /**
     * Runs on the main thread, so it may touch views.
     */
    void perform();
}
