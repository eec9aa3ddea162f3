/*
 * Supplies a transition that leaves the resource for Glide to set directly, plus a factory that
 * hands out the one shared instance.
 */
package app.image.transition;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

/** A [Transition] that does nothing. */
public final class NoTransition<R> implements Transition<R> {
    public static final NoTransition<?> INSTANCE = new NoTransition<>();
    public static final NoTransition.NoTransitionFactory FACTORY = new NoTransition.NoTransitionFactory<>();

    @Override public final boolean transition(Object r, Transition.ViewAdapter viewTarget) {
        // Returning false tells Glide to set the resource on the target itself, with no animation.
        return false;
    }

    public static final class NoTransitionFactory<R> implements TransitionFactory<R> {
        @Override
        public final Transition build(DataSource dataSource) {
            // Returns the shared INSTANCE for every data source.
            return INSTANCE;
        }
    }
}
