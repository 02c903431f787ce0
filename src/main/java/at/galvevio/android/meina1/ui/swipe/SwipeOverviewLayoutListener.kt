package at.galvevio.android.meina1.ui.swipe

import android.view.ViewTreeObserver

class SwipeOverviewLayoutListener(private val fragment: SwipeAdjustFragment): ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Records the starting positions once the first layout has given the views real coordinates. A
     * missing subtitle view counts as 0.
     */
    override fun onGlobalLayout() {
        fragment.initialY = fragment.subtitleView?.y?.toInt() ?: 0
        fragment.initialOffset = fragment.subtitleView?.height ?: 0
        fragment.pageIndicatorY = fragment.binding!!.swipePageIndicator.y.toInt()
        // Removed after the first pass so later layout passes don't overwrite the captured
        // starting values.
        fragment.rootLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }
}
