package app.anim.keyframe;

/**
 * This class holds a 2D scale value
 */
public final class ScaleXY {
    /**
     * Scale in X-Axis
     */
    public float scaleX;
    /**
     * Scale in Y-Axis
     */
    public float scaleY;

    /** Sets ScaleX and ScaleY to 1 (no scale). */
    public ScaleXY() {
        this(1f, 1f);
    }

    /**
     * New ScaleXY with specified scale-x and scale-y values
     */
    public ScaleXY(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override public final String toString() {
        // Both values are joined with "x"; the default instance prints "1.0x1.0".
        return scaleX + "x" + scaleY;
    }
}
