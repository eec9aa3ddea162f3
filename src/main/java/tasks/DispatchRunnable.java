package tasks;

import app.dispatch.ActionRunnable;

/**
 * A posted step of the reader's interface pop (kind 2: back to day mode, then the tapped theme
 * option): app.dispatch.ActionRunnable under the name app.chapter.ClickDispatcher posts.
 */
public final class DispatchRunnable implements Runnable {
    public final ActionRunnable runnable;

    public DispatchRunnable(int kind, Object first, Object second) {
        this.runnable = new ActionRunnable(kind, first, second);
    }

    @Override
    public final void run() {
        runnable.run();
    }
}
