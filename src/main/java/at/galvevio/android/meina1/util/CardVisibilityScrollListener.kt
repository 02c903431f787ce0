/*
 * Marks list cards as seen while the list scrolls, and reports one impression each time a card
 * becomes seen. On every scroll callback it walks the visible positions and measures what share of
 * each item's height lies inside the list's on-screen rectangle. When that share crosses the
 * threshold, it flips the card holder's selected flag.
 */
package at.galvevio.android.meina1.util

import android.graphics.Rect

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics2.AnalyticsHelper

import at.galvevio.android.meina1.ui.cards.viewholders.CardViewHolder
import app.cards.model.CardTrackingInfo
import app.cards.model.DefaultCardModel

import kotlin.math.min

class CardVisibilityScrollListener(private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        val recyclerRect = Rect()
        val itemRect = Rect()
        recyclerView.getGlobalVisibleRect(recyclerRect)
        var position = firstVisiblePosition
        while (position <= lastVisiblePosition) {
            val itemView = layoutManager.findViewByPosition(position)
            // Skips items that are not laid out, that have zero height (which would divide by
            // zero), or that are wholly off screen; itemRect receives the on-screen part.
            if (itemView != null && itemView.height > 0 && itemView.getGlobalVisibleRect(itemRect)) {
                // share of the item's height that lies inside the list, in percent
                val visibilityPercent = 100 * min(
                        (if (itemRect.bottom >= recyclerRect.bottom) recyclerRect.bottom - itemRect.top else itemRect.bottom - recyclerRect.top).toFloat()
                                / itemView.height, 1f)
                when (val viewHolder = recyclerView.findViewHolderForLayoutPosition(position)) {
                    is CardViewHolder -> {
                        // Example: height 200, top 500 and list bottom 550 give 50/200 = 25
                        // percent, which is not above 25, so the card stays unselected.
                        val selected = visibilityPercent > VISIBILITY_THRESHOLD
                        // Acting only on a change sends one impression each time a card enters
                        // view, not one per scroll event.
                        if (viewHolder.selected != selected) {
                            viewHolder.selected = selected
                            if (selected) {
                                // Cards without a DefaultCardModel or without tracking info only
                                // get the flag.
                                val card = viewHolder.boundModel as? DefaultCardModel
                                val tracking: CardTrackingInfo? = card?.trackingInfo
                                if (tracking != null) {
                                    val label = tracking.label
                                    viewHolder.actionHandler.cardImpression(
                                            card.trackingIds,
                                            label)
                                }
                            }
                        }
                    }
                }
            }
            if (position == lastVisiblePosition) {
                break
            }
            position++
        }
    }

    companion object {
        private const val VISIBILITY_THRESHOLD = 25
    }

}
