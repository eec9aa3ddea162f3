package app.image.transition;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

/**
 * A factory for [Transition]s, chosen by the [DataSource] a resource was loaded from.
 */
public interface TransitionFactory<R> {
    /**
     * Called with the source of each loaded resource; implementations may return shared instances.
     */
    Transition build(DataSource dataSource);
}
