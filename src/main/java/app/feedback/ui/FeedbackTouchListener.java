/*
 * Keeps the parent view from intercepting a touch gesture while the content input can still scroll
 * in either direction, and releases that hold once the gesture ends.
 */
package app.feedback.ui;

import android.view.MotionEvent;
import android.view.View;

import com.cyvato.kbreader.databinding.ActivityFeedbackBinding;

import kotlin.jvm.internal.Intrinsics;

/** Stops the parent from taking over touches while the content input can still scroll. */
public final class FeedbackTouchListener implements View.OnTouchListener {
    public final ActivityFeedbackBinding $this_apply;

    public FeedbackTouchListener(ActivityFeedbackBinding activityFeedbackBinding) {
        this.$this_apply = activityFeedbackBinding;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ActivityFeedbackBinding activityFeedbackBinding = this.$this_apply;
        Intrinsics.checkNotNullParameter(activityFeedbackBinding, "$this_apply");
        // If the input cannot scroll either way, nothing is requested and the parent keeps its
        // normal interception.
        if (activityFeedbackBinding.contentInput.canScrollVertically(1) || activityFeedbackBinding.contentInput.canScrollVertically(-1)) {
            // 1 = ACTION_UP, 3 = ACTION_CANCEL
            if (event.getAction() == 1 || event.getAction() == 3) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            } else {
                view.getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        // Returning false leaves the event unconsumed, so the touched view still gets it.
        return false;
    }
}
