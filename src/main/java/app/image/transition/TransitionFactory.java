package app.image.transition;

import load.DataSource;

/**
 * A factory for [Transition]s, chosen by the [DataSource] a resource was loaded from.
 */
public interface TransitionFactory<R> {
    /**
     * Called with the source of each loaded resource; implementations may return shared instances.
     */
    Transition build(DataSource dataSource);
}
