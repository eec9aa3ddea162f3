package app.reader.listener;

import android.graphics.SurfaceTexture;
import android.os.HandlerThread;
import android.view.Surface;

import com.cyvato.kbreader.ui.read.read_menu.ReadOtherSettingPop;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;

/**
 * 按 kind 分派的 {@link Runnable}。
 * <p>
 * 0：通知设置弹窗的 onClose 回调；1：退出 HandlerThread；
 * 其余：通知监听者并释放 SphericalGLSurfaceView 的 SurfaceTexture 与 Surface。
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
        // Kind 0 expects a ReadOtherSettingPop target, kind 1 a HandlerThread, and any other value
        // a SphericalGLSurfaceView; a mismatch throws ClassCastException.
        switch (kind) {
            case 0: {
                ReadOtherSettingPop pop = (ReadOtherSettingPop) target;
                int v = ReadOtherSettingPop.defaultFlag;
                ReadOtherSettingPop.OtherSettingCallback callback = pop.callback;
                if (callback != null) callback.onClose();
                break;
            }
            case 1: {
                ((HandlerThread) target).quit();
                break;
            }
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
        }
    }
}
