package at.galvevio.android.meina1.ui.main

import analytics2.AnalyticsHelper
import android.view.View

/**
 * Listener for the voucher request entry: opens the voucher portal page (VP-GET-LINK) at once.
 */
internal class VoucherClickAction(
    private val fragment: MoreFragment,
    private val label: String,
) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.analytics.setLabelParams(label)
        AnalyticsHelper.trackEvent(fragment.analytics, "click_nav")
        fragment.showSmileFragment(0)
    }
}
