package app.common;

public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    /** dp to pixels on the system display (anim.keyframe.CoroutineUtils.dpToPx). */
    public static float dpToPx(float dp) {
        return anim.keyframe.CoroutineUtils.dpToPx(dp);
    }
}
