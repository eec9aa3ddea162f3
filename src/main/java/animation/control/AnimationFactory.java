/*
 * Deprecated factory contract: create builds an AnimationBuilder from a Context, and the builder
 * takes listeners, sets progress, starts and cancels.
 */
package animation.control;

import android.content.Context;

@Deprecated
public interface AnimationFactory {
    AnimationBuilder create(Context context);

    interface AnimationBuilder {
        void addListener(AnimationListener animationListener);

        void cancel();

        void setProgress(float f);

        void start();
    }

    interface AnimationListener {
    }
}
