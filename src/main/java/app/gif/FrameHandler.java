/*
 * Main-looper handler for one drawable's end (1) and loop (2) messages, sent by onAnimationEnd and
 * onAnimationLoop. It walks a copy of the drawable's callbacks set and ignores other codes.
 */
package app.gif;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

public final class FrameHandler
extends Handler {
    public final BaseGifDrawable owner;

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        if (what != 1) {
            if (what == 2) {
                // Registered callbacks are iterated without being notified.
                for (Object callback : new ArrayList<Object>(this.owner.callbacks)) {
                }
            }
            return;
        }
        for (Object callback : new ArrayList<Object>(this.owner.callbacks)) {
        }
    }

    public FrameHandler(ByteBufferGifDrawable drawable, Looper looper) {
        super(looper);
        this.owner = drawable;
    }
}
