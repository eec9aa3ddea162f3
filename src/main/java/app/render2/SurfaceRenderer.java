package app.render2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Renders the video surface of a spherical scene; FrameAvailableListener raises frameAvailable
 * when the surface texture has a new frame to draw.
 */
public final class SurfaceRenderer {
    /**
     * Starts false until the first frame arrives; atomic so a change made on one thread is seen on
     * another.
     */
    public final AtomicBoolean frameAvailable = new AtomicBoolean();
}
