/*
 * An external preview listener that does nothing when an item is deleted and returns false for
 * long-press downloads.
 */
package com.cyvato.kbreader.ui.story;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;

public final class PreviewEventAdapter implements OnExternalPreviewEventListener {
    @Override // com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
    public final void onPreviewDelete(int position) {
    }

    @Override // com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
    public final boolean onLongPressDownload(android.content.Context context, LocalMedia localMedia) {
        // Always false, whatever context or media item is passed.
        return false;
    }
}
