/*
 * Picture selector hook that copies a picked file into the app's sandbox and reports the updated
 * media back through the listener, together with its index i.
 */
package app.image;

import android.content.Context;
import android.text.TextUtils;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.SandboxFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackIndexListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SandboxFileTransformer implements SandboxFileEngine {
    @Override // com.luck.picture.lib.engine.SandboxFileEngine
    public final void onStartSandboxFileTransform(Context context, boolean z, int i, LocalMedia media, OnCallbackIndexListener<LocalMedia> listener) {
        Intrinsics.checkNotNullParameter(media, "media");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Only content-URI paths get a sandbox copy; for other paths the sandbox path is left as
        // it was.
        if (PictureMimeType.isContent(media.getAvailablePath())) {
            media.setSandboxPath(SandboxTransformUtils.copyPathToSandbox(context, media.getPath(), media.getMimeType()));
        }
        // When z is true a second copy is made as the original, and the original flag is set only
        // if that copy returned a non-empty path.
        if (z) {
            String copyPathToSandbox = SandboxTransformUtils.copyPathToSandbox(context, media.getPath(), media.getMimeType());
            media.setOriginalPath(copyPathToSandbox);
            media.setOriginal(!TextUtils.isEmpty(copyPathToSandbox));
        }
        // The listener is called whether or not a copy was made.
        listener.onCall(media, i);
    }
}
