/*
 * Keeps the card page indicator in step with the card list by selecting the first fully visible
 * card whenever the scroll state changes.
 */
package at.galvevio.android.meina1.ui.support

import androidx.recyclerview.widget.RecyclerView

class RecyclerScrollListener(
    private val fragment: SupportFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val min = fragment.cardLayoutManager!!.findFirstCompletelyVisibleItemPosition()
        val max = fragment.cardLayoutManager!!.findLastCompletelyVisibleItemPosition()
        // A negative position means no card is fully visible, and the indicator then stays
        // unchanged.
        if (min >= 0 && max >= 0) {
            fragment.binding!!.supportCardIndicator.setSelectedPosition(min)
        }
    }

}
