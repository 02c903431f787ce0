/*
 * Installs a StoryTouchListener on a story WebView and hands it this object as the holder of
 * per-gesture fields such as the start point, deltas, translations and direction flags. attach
 * replaces the WebView's existing touch listener and does not reset these fields. setEnabled only
 * stores the flag.
 */
package app.slider

import android.view.MotionEvent

class StoryTouchHandler : SliderStrategy {
    internal var startX = 0f
    internal var startY = 0f
    internal var initialMotionEvent: MotionEvent? = null
    internal var translationX = 0f
    internal var deltaX = 0f
    internal var translationY = 0f
    internal var deltaY = 0f
    internal var actionTriggered = false
    internal var movingDown = false
    internal var verticalActive = false
    internal var movingRight = false
    internal var horizontalActive = false
    internal var movingUp = false
    internal var verticalUpActive = false
    internal var ignoreTouch = false
    /**
     * Starts false, unlike the enabled flag in StoryTouchController, which starts true.
     */
    internal var enabled = false

    override fun attach(config: TouchListenerConfig) {
        val mainHandler =
            StoryTouchListener(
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
