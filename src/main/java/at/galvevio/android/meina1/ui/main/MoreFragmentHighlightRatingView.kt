package at.galvevio.android.meina1.ui.main

import app.list.ListRatingViewItem
import kotlinx.coroutines.delay

/**
 * Scrolls smoothly to the last row, then briefly flashes the rating row if there is one.
 */
internal suspend fun MoreFragment.highlightRatingView() {
    binding?.run {
        delay(500)
        val needRatingItemPosition= items.size-1
        recyclerView.smoothScrollToPosition(needRatingItemPosition)
    }
    val highlightListItemPosition= items.indexOfFirst { it is ListRatingViewItem }

    // No rating row in the list means there is nothing to flash.
    if(highlightListItemPosition<0){
        return
    }
    items[highlightListItemPosition]= ListRatingViewItem(ratingCallback, true)
    adapter.notifyItemChanged(highlightListItemPosition)
    // The highlighted item stays for 300 ms, then is replaced by the plain one.
    delay(300)
    items[highlightListItemPosition]= ListRatingViewItem(ratingCallback, false)
    adapter.notifyItemChanged(highlightListItemPosition)

}
