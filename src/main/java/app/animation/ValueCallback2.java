/*
 * computeValue copies its seven arguments into one reused FrameInfo and hands it to getValue. The
 * base getValue ignores that and returns the composition passed at construction, or null from the
 * no-argument constructor.
 */
package app.animation;

import com.airbnb.lottie.V_2;

public class ValueCallback2 {
    public final FrameInfo frameInfo = new FrameInfo();
    public final V_2 composition;

    public ValueCallback2() {
        this.composition = null;
    }

    public ValueCallback2(V_2 composition) {
        this.composition = composition;
    }

    public final Object computeValue(float startFrame, float endFrame, Object startValue, Object endValue, float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
        // The same FrameInfo instance is overwritten on every call, so a getValue that keeps the
        // reference sees it change on the next call.
        FrameInfo frameInfo = this.frameInfo;
        frameInfo.startFrame = startFrame;
        frameInfo.endFrame = endFrame;
        frameInfo.startValue = startValue;
        frameInfo.endValue = endValue;
        frameInfo.linearKeyframeProgress = linearKeyframeProgress;
        frameInfo.interpolatedKeyframeProgress = interpolatedKeyframeProgress;
        frameInfo.overallProgress = overallProgress;
        return getValue(frameInfo);
    }

    public Object getValue(FrameInfo frameInfo) {
        return this.composition;
    }
}
