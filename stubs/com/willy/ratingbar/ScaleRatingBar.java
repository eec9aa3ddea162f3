// Stand-in for SimpleRatingBar (com.willy.ratingbar), not served by any registry: the rating bar
// whose last filled star swells and settles back when the user changes the rating.
package com.willy.ratingbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

public class ScaleRatingBar extends BaseRatingBar {
    private int scaledStar = -1;
    private float scale = 1f;
    private ValueAnimator animator;

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onRatingChanged(boolean fromUser) {
        if (!fromUser) return;
        if (animator != null) animator.cancel();
        scaledStar = (int) Math.ceil(getRating()) - 1;
        animator = ValueAnimator.ofFloat(1.2f, 1f);
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            scale = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected float starScale(int index) {
        return index == scaledStar ? scale : 1f;
    }
}
