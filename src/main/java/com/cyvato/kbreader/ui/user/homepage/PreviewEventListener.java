/*
 * Answers the preview's external events without acting: the delete callback does nothing, and the
 * long-press download callback returns false without using the context or media.
 */
package com.cyvato.kbreader.ui.user.homepage;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;

public final class PreviewEventListener implements OnExternalPreviewEventListener {
    @Override // com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
    public void onPreviewDelete(int i) {
    }

    @Override // com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
    public boolean onLongPressDownload(android.content.Context context, LocalMedia localMedia) {
        return false;
    }
}
