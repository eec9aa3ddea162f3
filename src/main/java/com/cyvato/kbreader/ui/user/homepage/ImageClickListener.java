/*
 * Opens a picture preview when an image in a nine-image grid is tapped. The tapped grid's list of
 * Image items is turned into picture-selector media entries, and the preview activity starts at
 * the tapped index with the app's preview style and image engine.
 */
package com.cyvato.kbreader.ui.user.homepage;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.kbreader.data.Image;
import com.cyvato.kbreader.widget.view.NineImageView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import util.MimeTypeUtils;

import java.util.ArrayList;
import java.util.Iterator;

import app.image.AppProviders;

public final class ImageClickListener implements NineImageView.OnNineImageClickListener {
    /**
     * Kept only for its context, which starts the preview.
     */
    public final RecyclerView recyclerView;

    public ImageClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override // com.cyvato.kbreader.widget.view.NineImageView.OnNineImageClickListener
    public void onImageClick(int i, ArrayList arrayList) {
        ArrayList<LocalMedia> arrayList2 = new ArrayList<>();
        // The raw list is read as Image, so any other element type throws ClassCastException here.
        Iterator<Image> it = arrayList.iterator();
        while (it.hasNext()) {
            Image next = it.next();
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(next.original);
            // Both the path and the MIME type come from the original field; the type is worked out
            // from that same path string.
            localMedia.setMimeType(MimeTypeUtils.getMimeType(next.original));
            arrayList2.add(localMedia);
        }
        Context context = recyclerView.getContext();
        // i is the tapped index within the grid, so the preview opens on that image; preview
        // events go to a listener that takes no action on them.
        PictureSelector.create(context).openPreview().setSelectorUIStyle(AppProviders.getPictureStyle()).setLanguage(0).setImageEngine(AppProviders.getReaderStore()).isPreviewFullScreenMode(false).setExternalPreviewEventListener(new PreviewEventListener()).startActivityPreview(i, false, arrayList2);
    }
}
