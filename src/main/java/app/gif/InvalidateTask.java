/*
 * Runnable posted to FrameHandler after each frame copy, so invalidateSelf runs on the main
 * looper.
 */
package app.gif;

public final class InvalidateTask
implements Runnable {
    public final BaseGifDrawable owner;

    @Override
    public final void run() {
        this.owner.invalidateSelf();
    }

    public InvalidateTask(ByteBufferGifDrawable drawable) {
        this.owner = drawable;
    }
}
