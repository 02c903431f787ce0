/*
 * When clicked, sets the label as analytics parameters, tracks a click_nav event, then shows the
 * shop finder screen.
 */
package at.galvevio.android.meina1.ui.main

import analytics2.AnalyticsHelper
import android.view.View
import at.galvevio.android.meina1.ui.shop.ShopFinderFragment

class ShopClickListener(
    private val fragment: MoreFragment,
    private val label: String,
) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.analytics.setLabelParams(label)
        AnalyticsHelper.trackEvent(fragment.analytics, "click_nav")
        fragment.contentManager.showFragment(ShopFinderFragment())
    }
}
