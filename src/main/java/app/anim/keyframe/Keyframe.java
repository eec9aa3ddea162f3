/*
 * Holds one keyframe: a start and end value of type T, a start frame and an optional end frame,
 * with either one interpolator or a separate ease-in and ease-out pair. getStartProgress and
 * getEndProgress turn those frames into fractions of the composition's frame range. Each computes
 * its result on first call and caches it in a field that starts at Float.MIN_VALUE. getEndProgress
 * calls getStartProgress, so both caches fill together. Keyframes built without a composition skip
 * the arithmetic and report the fixed range 0 to 1.
 */
package app.anim.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

/**
 * An internal data class that wraps all values necessary for keyframe animations.
 */
public class Keyframe<T> {
    public final LottieComposition composition;
    public final T startValue;
    /**
     * endValue and endFrame stay mutable after construction; a null endFrame makes getEndProgress
     * return 1 when a composition is present.
     */
    public T endValue;
    public final Interpolator interpolator;
    public final Interpolator easeIn;
    public final Interpolator easeOut;
    public final float startFrame;
    public Float endFrame;
    /**
     * Nothing in this class sets the path control points, so they stay null unless a caller
     * assigns them.
     */
    public PointF pathCp1 = null;
    public PointF pathCp2 = null;
    /**
     * Float.MIN_VALUE marks a progress as not yet computed, so a real result equal to that value
     * would be recomputed on every call.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;
    public float cachedStartValue = -3.9876458E06F; // set to BAD VALUE
    public float cachedEndValue = -3.9876458E06F; // set to BAD VALUE
    public int cachedStartInt = 784923401; // set to BAD VALUE
    public int cachedEndInt = 784923401; // set to BAD VALUE

    /**
     * Sets a single interpolator and leaves easeIn and easeOut null.
     */
    public Keyframe(LottieComposition composition, T startValue, T endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.easeIn = null;
        this.easeOut = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Takes Object values and casts them to T; because of erasure the cast checks nothing here, so
     * a wrong type fails only where the value is later used as T. endFrame is null, so
     * getEndProgress returns 1.
     */
    public Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator easeIn, Interpolator easeOut, float startFrame) {
        this.composition = composition;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        this.interpolator = null;
        this.easeIn = easeIn;
        this.easeOut = easeOut;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    public Keyframe(LottieComposition composition, T startValue, T endValue, Interpolator interpolator, Interpolator easeIn, Interpolator easeOut, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.easeIn = easeIn;
        this.easeOut = easeOut;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /** Non-animated value. */
    public Keyframe(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.easeIn = null;
        this.easeOut = null;
        // Float.MIN_VALUE is the smallest positive float, not the most negative one, so this start
        // frame is just above zero.
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Takes separate start and end values but no interpolators, so isStatic returns true even
     * though the two values may differ.
     */
    public Keyframe(T startPathValue, T endPathValue) {
        this.composition = null;
        this.startValue = (T) startPathValue;
        this.endValue = (T) endPathValue;
        this.interpolator = null;
        this.easeIn = null;
        this.easeOut = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /** Whether this keyframe has no interpolators. */
    public final boolean isStatic() {
        // Checks only the interpolators, not whether startValue equals endValue.
        return interpolator == null && easeIn == null && easeOut == null;
    }

    public final float getStartProgress() {
        LottieComposition composition = this.composition;
        // Without a composition the start frame is ignored and progress is 0.
        if (composition == null) {
            return 0f;
        }
        // Computed once and cached. Example: a composition from frame 0 to 100 and startFrame = 25
        // gives 0.25. If the composition's end frame equals its start frame, the float division
        // gives infinity or NaN instead of throwing.
        if (this.startProgress == Float.MIN_VALUE) {
            float startFrame = this.startFrame;
            float n = composition.getStartFrame();
            this.startProgress = (startFrame - n) / (composition.getEndFrame() - n);
        }
        return this.startProgress;
    }

    public final float getEndProgress() {
        // Without a composition the end progress is fixed at 1, pairing with the start progress of
        // 0.
        if (this.composition == null) {
            return 1f;
        }
        if (this.endProgress == Float.MIN_VALUE) {
            // A null end frame means the keyframe runs to the end of the composition.
            if (this.endFrame == null) {
                this.endProgress = 1f;
            } else {
                float getStartProgress = this.getStartProgress();
                float frameSpan = this.endFrame - this.startFrame;
                LottieComposition composition = this.composition;
                // Adds the frame span as a fraction of the composition's end frame minus its start
                // frame. Example: 0 to 100, startFrame = 25, endFrame = 75 gives 50 / 100 + 0.25 =
                // 0.75.
                this.endProgress = frameSpan / (composition.getEndFrame() - composition.getStartFrame()) + getStartProgress;
            }
        }
        return this.endProgress;
    }

    @Override public final String toString() {
        // easeIn and easeOut are left out of this text.
        return "Keyframe{startValue=" + startValue + ", endValue=" + endValue + ", startFrame=" + startFrame + ", endFrame=" + endFrame + ", interpolator=" + interpolator + '}';
    }
}
