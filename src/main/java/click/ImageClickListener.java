package click;

import android.view.View;

import com.cyvato.kbreader.widget.view.NineImageView;

/**
 * Forwards a tap on one image of a NineImageView to its click listener, with the image's index
 * and the view's images.
 */
public final class ImageClickListener implements View.OnClickListener {
    public final NineImageView nineImageView;
    public final int index;

    public ImageClickListener(NineImageView nineImageView, int index) {
        this.nineImageView = nineImageView;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at tap time, so one set after binding still receives the tap; with
        // none set, the tap does nothing.
        NineImageView.OnNineImageClickListener listener = nineImageView.clickListener;
        if (listener != null) {
            listener.onImageClick(index, nineImageView.images);
        }
    }
}
