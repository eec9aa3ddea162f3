/*
 * Mutable holder that pairs an animation model with its current progress, its start progress and
 * an active flag.
 */
package animation.control;

import animator.AnimationModel;

public final class AnimationState {
    public AnimationModel config;
    public float progress;
    public float startProgress;
    public boolean active;

    public AnimationState(AnimationModel animationModel) {
        this.config = animationModel;
    }
}
