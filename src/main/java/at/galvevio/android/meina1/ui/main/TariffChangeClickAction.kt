package at.galvevio.android.meina1.ui.main

import analytics2.AnalyticsHelper
import android.view.View
import at.galvevio.android.meina1.ui.tariff.AvailableTariffFragment

/**
 * Listener for the change-tariff entry: opens the tariffs the current line can change to.
 */
internal class TariffChangeClickAction(
    private val fragment: MoreFragment,
    private val label: String,
) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.analytics.setLabelParams(label)
        AnalyticsHelper.trackEvent(fragment.analytics, "click_nav")
        fragment.contentManager.showFragment(AvailableTariffFragment(), true)
    }
}
