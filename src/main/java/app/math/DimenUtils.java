package app.math;

public final class DimenUtils {
    private DimenUtils() {
    }

    /** Rounds half up to an int (media.mp4.DimenUtils.roundToInt). */
    public static int roundToInt(float value) {
        return media.mp4.DimenUtils.roundToInt(value);
    }
}
