/*
 * Detects a swipe in a MotionEvent stream and dispatches the action's handlers when it ends. A
 * down event stores the start point. An up or cancel event measures the movement in the configured
 * direction and dispatches once that reaches the distance threshold, or at once when the threshold
 * is zero.
 */
package app.action2;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;

import java.util.ArrayList;

import app.render.BitmapUtils;

import event.ActionDispatcher;
import event.ActionListener;

import media.mp4.DimenUtils;

public final class SwipeAction
extends BaseAction {
    public float startY;
    public float startX;
    public String direction = "up";
    public int threshold = 0;

    @Override
    public final boolean handle(Object ... args) {
        // args[0] must be a MotionEvent, and with no args the method returns false. Direction and
        // distance are re-read from params on every call, so the field defaults apply only without
        // params.
        if (args != null && args.length > 0) {
            if (this.params != null) {
                String value;
                this.direction = value = this.params.get("direction");
                if (TextUtils.isEmpty(value)) {
                    this.direction = "all";
                }
                this.threshold = DimenUtils.parseIntOrDefault(this.params.get("distance"), 0);
            }
            MotionEvent event = (MotionEvent)args[0];
            int eventAction = event.getAction();
            // Action 0 is ACTION_DOWN, and 1 and 3 are ACTION_UP and ACTION_CANCEL, so a cancelled
            // gesture can also fire. Move events fall through and return true.
            if (eventAction != 0) {
                if (eventAction == 1 || eventAction == 3) {
                    float x = event.getX();
                    float y = event.getY();
                    ActionListener listener;
                    // With threshold 0 any release fires, whatever the direction or distance.
                    if (this.threshold == 0 && (listener = this.callback) != null) {
                        String name = this.handlerName;
                        ArrayList list = this.action.handlers;
                        ((ActionDispatcher)listener).dispatch(name, list);
                    } else {
                        // Deltas are end minus start, passed through BitmapUtils.dpToPx. In screen
                        // coordinates an upward swipe gives a negative dy, hence the sign flips
                        // below.
                        int dx = BitmapUtils.dpToPx(this.context, x - this.startX);
                        int dy = BitmapUtils.dpToPx(this.context, y - this.startY);
                        String current = this.direction;
                        int mode = -1;
                        switch (current) {
                            case "up":
                                mode = 0;
                                break;
                            case "all":
                                mode = 4;
                                break;
                            case "down":
                                mode = 1;
                                break;
                            case "left":
                                mode = 2;
                                break;
                            case "right":
                                mode = 3;
                                break;
                            default:
                                break;
                        }
                        // Movement along the configured direction; any other value uses the full distance.
                        int distance = dx;
                        // Example: dx 30 and dy -40 give 40 for up, -40 for down, -30 for left, 30
                        // for right (mode 3 keeps dx), and 50 for all or an unrecognised
                        // direction.
                        if (mode == 0) {
                            distance = -dy;
                        } else if (mode == 1) {
                            distance = dy;
                        } else if (mode == 2) {
                            distance = -dx;
                        } else if (mode != 3) {
                            distance = (int)Math.abs(Math.sqrt(Math.pow(dy, 2.0) + Math.pow(dx, 2.0)));
                        }
                        // Below the threshold it returns false and keeps the start point.
                        if (distance < this.threshold) {
                            return false;
                        }
                        ActionListener target = this.callback;
                        if (target != null) {
                            // The start point is cleared only after a dispatch.
                            this.startX = 0.0f;
                            this.startY = 0.0f;
                            String name = this.handlerName;
                            ArrayList list = this.action.handlers;
                            ((ActionDispatcher)target).dispatch(name, list);
                        }
                    }
                }
            } else {
                this.startX = event.getX();
                this.startY = event.getY();
            }
            return true;
        }
        return false;
    }

    public SwipeAction(Context context) {
        super(context);
    }
}
