/*
 * Keeps two comparison panes scrolled together: whenever the observed view tree scrolls, the
 * fragment's own vertical offset is copied onto the opposite pane held by its comparison holder.
 */
package at.galvevio.android.meina1.ui.tariff

import android.view.ViewTreeObserver
import at.galvevio.android.meina1.providers.mobile.model.avail.tariff.TariffComparisonType

class ComparisonScrollListener(private val fragment: ComparisonFragment) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        // A missing view maps to -1, which ends the call without syncing anything.
        val scrollY = fragment.view?.scrollY ?: -1
        if (scrollY == -1)
            return

        val holder = fragment.comparisonHolder ?: return
        val comparisonType = fragment.comparisonType
        // Stops when the opposite pane is absent, which also keeps the non-null assertions below
        // from failing.
        if ((comparisonType == TariffComparisonType.NEW && holder.oldPane == null) ||
            (comparisonType == TariffComparisonType.OLD && holder.newPane == null)) {
            return
        }

        // Mirror this pane's scroll position onto the other comparison pane
        when (comparisonType) {
            TariffComparisonType.OLD -> holder.newPane!!.view?.scrollY = scrollY
            TariffComparisonType.NEW -> holder.oldPane!!.view?.scrollY = scrollY
        }
    }
}
