/*
 * Handles external media preview events by doing nothing: long-press download reports false, and
 * preview deletion is ignored.
 */
package com.cyvato.kbreader.ui.main.story;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;

public final class ExternalPreviewListener implements OnExternalPreviewEventListener {
    @Override
    public boolean onLongPressDownload(android.content.Context context, LocalMedia media) {
        return false;
    }

    @Override
    public void onPreviewDelete(int position) {
    }
}
