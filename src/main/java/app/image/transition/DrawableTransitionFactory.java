/*
 * Chooses a transition from where Glide loaded the drawable. Memory-cache hits show instantly
 * through NoTransition. Every other source shares one CrossFadeTransition with the given duration
 * and cross-fading off.
 */
package app.image.transition;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

/** A [TransitionFactory] that produces [CrossFadeTransition]s with a given [duration] for drawables not taken from the memory cache. */
public final class DrawableTransitionFactory implements TransitionFactory<Drawable> {
    public final int duration;
    public CrossFadeTransition crossFadeTransition;

    public DrawableTransitionFactory(int duration) {
        this.duration = duration;
    }

    @Override
    public final Transition build(DataSource dataSource) {
        Transition transition;
        if (dataSource == DataSource.MEMORY_CACHE) {
            transition = NoTransition.INSTANCE;
        } else {
            // Built on the first non-cache load and reused after that; the lazy creation has no
            // synchronization.
            if (crossFadeTransition == null) {
                crossFadeTransition = new CrossFadeTransition(this.duration, false);
            }
            transition = crossFadeTransition;
        }
        return transition;
    }
}
