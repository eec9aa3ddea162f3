/*
 * Recognises a tap in a MotionEvent stream using raw screen coordinates. A down stores the start,
 * and a move of 15 px or more on either axis marks the gesture as moved. An up within 15 px of the
 * start on both axes dispatches the handlers when a callback is set.
 */
package app.action2;

import android.content.Context;
import android.view.MotionEvent;

import java.util.ArrayList;

import event.ActionDispatcher;
import event.ActionListener;

public final class TapAction
extends BaseAction {
    public boolean moved;
    public float startY;
    public float startX;

    @Override
    public final boolean handle(Object ... args) {
        if (args != null && args.length > 0) {
            MotionEvent event = (MotionEvent)args[0];
            int eventAction = event.getAction();
            // Action codes are 0 down, 1 up, 2 move and 3 cancel; cancel only clears the moved
            // flag.
            if (eventAction != 0) {
                if (eventAction != 1) {
                    if (eventAction != 2) {
                        if (eventAction == 3) {
                            this.moved = false;
                        }
                    } else {
                        float rawX = event.getRawX();
                        float rawY = event.getRawY();
                        // Small moves return early. A larger one sets moved, which rules out the
                        // tap even if the finger comes back.
                        if (!(Math.abs(rawX - this.startX) >= 15.0f) && !(Math.abs(rawY - this.startY) >= 15.0f)) {
                            return true;
                        }
                        this.moved = true;
                    }
                } else {
                    // After a flagged move, the up clears state and returns false. An up outside
                    // 15 px without a flagged move clears moved and still returns true.
                    if (!this.moved) {
                        float rawX = event.getRawX();
                        float rawY = event.getRawY();
                        // The test is per axis, not by distance: down at (100, 100) and up at
                        // (110, 114) is a tap, while up at (100, 115) is not, because 15 is not
                        // below 15.
                        if (!(Math.abs(rawX - this.startX) >= 15.0f) && !(Math.abs(rawY - this.startY) >= 15.0f)) {
                            if (this.callback != null) {
                                ActionListener listener = this.callback;
                                String name = this.handlerName;
                                ArrayList list = this.action.handlers;
                                ((ActionDispatcher)listener).dispatch(name, list);
                                this.startX = 0.0f;
                                this.startY = 0.0f;
                                return true;
                            }
                            return true;
                        }
                        this.moved = false;
                    } else {
                        this.moved = false;
                        this.startX = 0.0f;
                        this.startY = 0.0f;
                        return false;
                    }
                }
            } else {
                this.startX = event.getRawX();
                this.startY = event.getRawY();
                return true;
            }
            return true;
        }
        return false;
    }

    public TapAction(Context context) {
        super(context);
    }
}
