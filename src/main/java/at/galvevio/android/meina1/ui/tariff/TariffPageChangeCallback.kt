/*
 * Reacts to page changes in the tariff comparison pager. Page 1 shows the overlay action and the
 * left arrow, and any other position shows the right arrow. In each case only the visible pane
 * keeps its scroll listener and vertical scroll bar, and the matching page view is tracked.
 */
package at.galvevio.android.meina1.ui.tariff

import androidx.viewpager2.widget.ViewPager2
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.invisible
import at.galvevio.android.meina1.util.show2

class TariffPageChangeCallback(
    val fragment: TariffComparisonFragment
) : ViewPager2.OnPageChangeCallback() {


    override fun onPageSelected(position: Int) {

        // Assumes the comparison view still exists when a page is selected.
        val binding = fragment.binding!!

        if (position == 1) {

            binding.overlayAction.show2()
            binding.tariffComparisonArrowLeft.show2()
            binding.tariffComparisonArrowRight.gone()

            // The scroll listener moves from the old pane to the new one, so scroll changes are
            // reported only for the shown pane. Null panes or views are skipped.
            fragment.oldPane?.view?.viewTreeObserver?.removeOnScrollChangedListener(
                fragment.oldPane?.scrollListener
            )

            fragment.newPane?.view?.viewTreeObserver?.addOnScrollChangedListener(
                fragment.newPane?.scrollListener
            )

            fragment.oldPane?.view?.isVerticalScrollBarEnabled = false
            fragment.newPane?.view?.isVerticalScrollBarEnabled = true

            fragment.analytics.trackView(fragment.getString(R.string.tracking_tv_page_comparison))

        } else {
            binding.overlayAction.invisible()
            binding.tariffComparisonArrowLeft.gone()
            binding.tariffComparisonArrowRight.show2()

            fragment.newPane?.view?.viewTreeObserver?.removeOnScrollChangedListener(
                fragment.newPane?.scrollListener
            )

            // Mirror of the branch above: the old pane gets its listener back.
            fragment.oldPane?.view?.viewTreeObserver?.addOnScrollChangedListener(
                fragment.oldPane?.scrollListener
            )

            fragment.newPane?.view?.isVerticalScrollBarEnabled = false
            fragment.oldPane?.view?.isVerticalScrollBarEnabled = true

            fragment.analytics.trackView(fragment.getString(R.string.tracking_tv_page_active_tariff))

        }

    }
}
