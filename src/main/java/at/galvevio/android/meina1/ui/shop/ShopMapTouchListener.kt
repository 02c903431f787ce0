/*
 * Handles touches on the shop map. On a finger down, while location permission is marked as
 * permanently denied, it asks the map fragment to request location again and clears the highlight.
 */
package at.galvevio.android.meina1.ui.shop

import android.view.MotionEvent
import android.view.View

class ShopMapTouchListener(val shopFragment: ShopFinderDetailsFragment) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        shopFragment.listener?.run {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (mapFragment?.permissionDeniedPermanently == true) {
                        // Tapping the map retries the location request
                        mapFragment!!.requestLocationIfAllowed()
                        clearHighlight()
                    }
                }
            }
        }
        // Every event is consumed, not only ACTION_DOWN, so no later touch handler receives it.
        return true
    }
}
