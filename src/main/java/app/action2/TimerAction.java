/*
 * Dispatches the action's handlers repeatedly on the main looper using delayed messages with code
 * 1001. handle reads loop and duration from params and schedules the first message.
 * dispatchMessage fires the handlers and decides whether to schedule the next one.
 */
package app.action2;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

import app.render.WeakHandler;

import event.ActionDispatcher;
import event.ActionListener;

import media.mp4.DimenUtils;

public final class TimerAction
extends BaseAction
implements WeakHandler.MessageListener {
    /**
     * Delay in milliseconds before the first dispatch and between later ones.
     */
    public int duration = 0;
    public WeakHandler timer = new WeakHandler(Looper.getMainLooper(), this);
    public int remaining = 0;

    @Override
    public final void dispatchMessage(Message message) {
        if (message.what == 1001) {
            // callback must be a non-null ActionDispatcher when the message fires.
            ActionListener listener = this.callback;
            String name = this.handlerName;
            ArrayList list = this.action.handlers;
            ((ActionDispatcher)listener).dispatch(name, list);
            int count = this.remaining;
            this.remaining = count - 1;
            count = this.remaining;
            // A negative count stays negative and keeps repeating, while a positive one counts
            // down. With loop 3, the dispatches leave 2, 1 and then 0, so three dispatches in all.
            // A duration of 0 stops after one dispatch.
            if (count < 0 && this.duration != 0) {
                this.timer.sendEmptyMessageDelayed(1001, this.duration);
            } else if (count > 0 && this.duration != 0) {
                this.timer.sendEmptyMessageDelayed(1001, this.duration);
            } else {
                this.timer.removeMessages(1001);
            }
        }
    }

    @Override
    public final boolean handle(Object ... args) {
        if (this.params != null) {
            String loop = this.params.get("loop");
            int count = DimenUtils.parseIntOrDefault(loop, 0);
            // A loop of zero or less becomes -1, which means no fixed count.
            this.remaining = count <= 0 ? -1 : count;
            this.duration = DimenUtils.parseIntOrDefault(this.params.get("duration"), 0);
        }
        // Without params, the previous duration and count are reused. Each call removes any
        // pending message before queueing a new one.
        this.timer.removeMessages(1001);
        this.timer.sendEmptyMessageDelayed(1001, this.duration);
        return true;
    }

    public TimerAction(Context context) {
        super(context);
    }
}
