/*
 * Relays SurfaceTexture frame notifications to its renderer by raising the renderer's
 * frameAvailable flag, and does no other work.
 */
package app.render2;

import android.graphics.SurfaceTexture;

public final class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
    public final SurfaceRenderer owner;

    public FrameAvailableListener(SurfaceRenderer owner) {
        this.owner = owner;
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        this.owner.frameAvailable.set(true);
    }
}
