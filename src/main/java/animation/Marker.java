package animation;

/**
 * A named marker with a start frame and a duration in frames.
 */
public final class Marker {
    public final String name;
    public final float durationFrames;
    public final float startFrame;

    /**
     * The argument order is start then duration, unlike the field order.
     */
    public Marker(String name, float startFrame, float durationFrames) {
        this.name = name;
        this.durationFrames = durationFrames;
        this.startFrame = startFrame;
    }
}
