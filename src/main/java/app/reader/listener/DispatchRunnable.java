package app.reader.listener;

import android.os.HandlerThread;

import com.cyvato.kbreader.ui.read.read_menu.ReadOtherSettingPop;

/**
 * 按 kind 分派的 {@link Runnable}。
 * <p>
 * 0：通知设置弹窗的 onClose 回调；1：退出 HandlerThread。
 */
public final class DispatchRunnable implements Runnable {

    public final Object target;
    public final int    kind;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Kind 0 expects a ReadOtherSettingPop target and kind 1 a HandlerThread; a mismatch throws
        // ClassCastException.
        switch (kind) {
            case 0: {
                ReadOtherSettingPop pop = (ReadOtherSettingPop) target;
                ReadOtherSettingPop.OtherSettingCallback callback = pop.callback;
                if (callback != null) callback.onClose();
                break;
            }
            case 1: {
                ((HandlerThread) target).quit();
                break;
            }
        }
    }

    /* Out of the build: the SphericalGLSurfaceView kind reads renamed members of a served library.
import android.graphics.SurfaceTexture;
import android.view.Surface;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;

            default: {
                SphericalGLSurfaceView view = (SphericalGLSurfaceView) target;
                Surface surface = view.h;
                // Listeners are notified only if a surface exists, and before it is released.
                if (surface != null) {
                    for (SphericalGLSurfaceView.b_2 it : view.a) it.h();
                }
                SurfaceTexture surfaceTexture = view.g;
                if (surfaceTexture != null) surfaceTexture.release();
                if (surface != null) surface.release();
                // Both fields are cleared so a repeat run skips the release.
                view.g = null;
                view.h = null;
                break;
            }
    */
}
