/*
 * Holds the state of one swipe gesture on a story WebView and installs StoryTouchListener2, which
 * reads and writes these fields on every event. attach replaces any touch listener the WebView
 * had. setEnabled turns the listener's handling off without detaching it, and enabled starts true.
 */
package app.slider

import android.view.MotionEvent

class StoryTouchController : SliderStrategy {
    internal var startX = 0f
    internal var startY = 0f
    /**
     * Copy of the last down event, replayed into the WebView when an up ends a swipe that barely
     * moved.
     */
    internal var lastEvent: MotionEvent? = null
    internal var translationX = 0f
    internal var deltaX = 0f
    internal var translationY = 0f
    internal var deltaY = 0f
    internal var actionTriggered = false
    internal var movingDown = false
    internal var verticalActive = false
    internal var movingRight = false
    internal var horizontalActive = false
    internal var movingLeft = false
    internal var horizontalEdgeActive = false
    internal var ignoreTouch = false
    internal var enabled = true

    override fun attach(config: TouchListenerConfig) {
        val mainHandler =
            StoryTouchListener2(
                this,
                TouchContext(
                    config.webView,
                    config.index,
                    config.viewWidth,
                    config.viewHeight,
                    config.storyPageTouchEvents,
                    config.pauseStory,
                ),
                config,
            )
        config.webView.setOnTouchListener(mainHandler)
    }

    override fun setEnabled(value: Boolean) {
        enabled = value
    }
}
