/*
 * Reapplies the item's overlay color; StoryAdapter posts it 800 ms after a press.
 */
package app.fenvilix

import com.calbedex.android_sdk.ui.view.StoryItem

class StoryItemRunnable(val itemView: StoryItem) : Runnable {
    override fun run() {
        itemView.applyOverlayColor()
    }
}
