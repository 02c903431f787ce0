package at.galvevio.android.meina1.ui.swipe

import android.view.ViewTreeObserver

class SwipeOverviewLayoutListener(private val fragment: SwipeAdjustFragment): ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Records the starting positions once the first layout has given the views real coordinates. A
     * missing overview view counts as 0.
     */
    override fun onGlobalLayout() {
        fragment.initialY = fragment.overviewView?.y?.toInt() ?: 0
        fragment.initialOffset = fragment.overviewView?.height ?: 0
        fragment.pageIndicatorY = fragment.binding!!.pageIndicator.y.toInt()
        // Removed after the first pass so later layout passes don't overwrite the captured
        // starting values.
        fragment.rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }
}
