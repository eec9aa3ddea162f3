package app.display;

import anim.keyframe.CoroutineUtils;

public final class DensityUtils {
    private DensityUtils() {
    }

    /** dp to pixels on the system display (CoroutineUtils.dpToPx). */
    public static float dpToPx(float dp) {
        return CoroutineUtils.dpToPx(dp);
    }
}
