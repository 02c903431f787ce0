/*
 * Moves input and accessibility focus to the recycler item at position. If that holder is not laid
 * out or not attached yet, it does nothing, and there is no retry.
 */
package app.fenvilix

import android.view.accessibility.AccessibilityEvent
import com.calbedex.android_sdk.ui.view.StoriesView

class FocusItemRunnable(
    val storiesView: StoriesView,
    val position: Int,
) : Runnable {
    override fun run() {
        val recycler = storiesView.recycler
        val holder = recycler.findViewHolderForAdapterPosition(position)
        if (holder != null) {
            val itemView = holder.itemView
            if (itemView != null && itemView.isAttachedToWindow) {
                val focussedView = storiesView.recycler.findFocus()
                focussedView?.clearFocus()

                // Without touch-mode focusability, requestFocus fails while the device is in touch
                // mode.
                itemView.isFocusableInTouchMode = true
                itemView.requestFocus()
                itemView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
            }
        }
    }
}
