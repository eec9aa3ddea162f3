/*
 * Holds the settings for a slide gesture. The start model's JSON supplies slideThreshold and
 * slideDirection, and an optional end model is kept beside it. downX and downY hold a touch-down
 * point, with Float.MIN_VALUE meaning none recorded, and reset restores that marker. With a null
 * start model the threshold stays 0 and the direction stays null.
 */
package animation.control;

import android.content.Context;

import animator.AnimationModel;

public final class SlideGestureHelper {
    public Context context;
    public boolean enabled;
    public AnimationModel endModel;
    /**
     * Float.MIN_VALUE is the smallest positive float, not the most negative one; here it only
     * marks that no point is recorded.
     */
    public float downX = Float.MIN_VALUE;
    public float downY = Float.MIN_VALUE;
    public int threshold = 0;
    public AnimationModel startModel;
    public String slideDirection;

    public final void reset() {
        this.downX = Float.MIN_VALUE;
        this.downY = Float.MIN_VALUE;
    }

    public SlideGestureHelper(Context context, AnimationModel animationModel, boolean z) {
        this.context = context;
        this.startModel = animationModel;
        this.enabled = z;
        if (animationModel != null) {
            // optInt falls back to 0 when the key is absent or is not a number.
            this.threshold = animationModel.json.optInt("slideThreshold");
            this.slideDirection = animationModel.json.optString("slideDirection");
        }
    }

    public SlideGestureHelper(Context context, AnimationModel animationModel, AnimationModel animationModel2, boolean z) {
        this.context = context;
        this.startModel = animationModel;
        this.endModel = animationModel2;
        this.enabled = z;
        if (animationModel != null) {
            this.threshold = animationModel.json.optInt("slideThreshold");
            this.slideDirection = animationModel.json.optString("slideDirection");
        }
    }
}
