package at.galvevio.android.meina1.ui.main

import at.galvevio.android.meina1.ui.widget.list.HighlightListItem
import effects.highlight
import kotlinx.coroutines.delay

/**
 * Scrolls with m0 to the last row and runs the highlight, then briefly flashes the
 * HighlightListItem if there is one.
 */
internal suspend fun MoreFragment.highlightRatingView() {
    binding?.run {
        delay(500)
        val needRatingItemPosition= items.size-1
        recyclerView.m0(needRatingItemPosition)
        delay(500)
        highlight(recyclerView, null)
    }
    val highlightListItemPosition= items.indexOfFirst { it is HighlightListItem }

    // No HighlightListItem in the list means there is nothing to flash.
    if(highlightListItemPosition<0){
        return
    }
    items[highlightListItemPosition]= HighlightListItem(this, true)
    adapter.notifyItemChanged(highlightListItemPosition)
    // The highlighted item stays for 300 ms, then is replaced by the plain one.
    delay(300)
    items[highlightListItemPosition]= HighlightListItem(this, false)
    adapter.notifyItemChanged(highlightListItemPosition)

}
