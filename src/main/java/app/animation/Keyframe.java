/*
 * Holds a start and end value over a frame range, with either one interpolator, a pair of x and y
 * interpolators, or none. The progress getters turn frames into fractions of the span between
 * fields l and m of the composition, and cache each result on first use. Without a composition,
 * progress is fixed at 0 to 1. A keyframe with no interpolator at all counts as a hold.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.k_2;

import app.model.KeyframeValue;

public class Keyframe {
    public final Interpolator interpolator;

    public final k_2 composition;
    /**
     * endFrame may be null, and then getEndProgress reports 1 when a composition is set.
     */
    public Float endFrame;
    public Object endValue;

    public final Interpolator xInterpolator;

    public final Interpolator yInterpolator;
    public float cachedStartValue = -3987645.8f;
    public float cachedEndValue = -3987645.8f;
    public int cachedStartInt = 784923401;
    public int cachedEndInt = 784923401;
    /**
     * Float.MIN_VALUE marks a progress value that has not been computed yet. Once computed it is
     * kept, so a later change to endFrame is not reflected.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;

    public PointF startPathPoint = null;

    public PointF endPathPoint = null;
    public final float startFrame;
    public final Object startValue;

    public Keyframe(k_2 composition, Object startValue, Object endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * No end frame is stored here, so getEndProgress yields 1.0 whenever a composition is present.
     */
    public Keyframe(k_2 composition, Object startValue, Object endValue, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    public Keyframe(k_2 composition, Object startValue, Object endValue, Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Start and end are the same object, the frame range spans the whole float range, and with no
     * interpolator the keyframe is a hold.
     */
    public Keyframe(Object startValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = startValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Uses the same unbounded range as the single-value form but with distinct start and end
     * values; it is also a hold, because all interpolators are null.
     */
    public Keyframe(KeyframeValue startValue, KeyframeValue endValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Adds the frame span, as a fraction of (m - l), to the start progress. For example, l=0,
     * m=100, startFrame=25 and endFrame=50 give 0.25 + 25/100 = 0.5.
     */
    public final float getEndProgress() {
        if (this.composition == null) {
            return 1.0f;
        }
        if (this.endProgress == Float.MIN_VALUE) {
            if (this.endFrame == null) {
                this.endProgress = 1.0f;
            } else {
                this.endProgress = getStartProgress() + ((this.endFrame.floatValue() - this.startFrame) / (this.composition.m - this.composition.l));
            }
        }
        return this.endProgress;
    }

    /**
     * Maps startFrame linearly onto the range from l to m; with l=0, m=100 and startFrame=25 the
     * result is 0.25. Frames outside that range give values below 0 or above 1.
     */
    public final float getStartProgress() {
        k_2 composition = this.composition;
        if (composition == null) {
            return 0.0f;
        }
        if (this.startProgress == Float.MIN_VALUE) {
            float compositionStart = composition.l;
            this.startProgress = (this.startFrame - compositionStart) / (composition.m - compositionStart);
        }
        return this.startProgress;
    }

    /**
     * True only when all three interpolators are null, so a keyframe with only x and y
     * interpolators is not a hold.
     */
    public final boolean isHold() {
        return this.interpolator == null && this.xInterpolator == null && this.yInterpolator == null;
    }


    @Override
    public final String toString() {
        return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + '}';
    }
}
