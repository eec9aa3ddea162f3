/*
 * Defines a Glide transition that fades from the image view's current drawable to the newly loaded
 * one. It does this by installing a two-layer TransitionDrawable and starting it for the
 * configured duration.
 */
package app.image.transition;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

public final class CrossFadeTransition implements Transition {
    public final int duration;
    public final boolean crossFade;

    public CrossFadeTransition(int duration, boolean crossFade) {
        this.duration = duration;
        this.crossFade = crossFade;
    }

    @Override
    public final boolean transition(Object drawable, Transition.ViewAdapter viewTarget) {
        Drawable newDrawable = (Drawable) drawable;
        // Assumes the adapter is an ImageViewTarget whose view is an ImageView; any other target
        // throws ClassCastException.
        ImageView view = (ImageView) ((ImageViewTarget) viewTarget).getView();
        Drawable drawable0 = view.getDrawable();
        // An empty view starts from ColorDrawable(0), which is fully transparent, so the new image
        // fades in from nothing.
        if (drawable0 == null) {
            drawable0 = new ColorDrawable(0);
        }
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] {drawable0, newDrawable});
        // With crossFade false the old layer stays drawn while the new layer fades in over it.
        transitionDrawable.setCrossFadeEnabled(this.crossFade);
        transitionDrawable.startTransition(this.duration);
        view.setImageDrawable(transitionDrawable);
        // Returning true tells Glide this transition already set the drawable.
        return true;
    }
}
