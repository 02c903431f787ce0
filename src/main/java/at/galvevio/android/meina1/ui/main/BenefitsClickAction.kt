package at.galvevio.android.meina1.ui.main

import analytics2.AnalyticsHelper
import android.view.View
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.widget.MainTabBar

/**
 * Listener for the More page's benefits entries: switches the main page to its benefits tab.
 */
internal class BenefitsClickAction(
    private val fragment: MoreFragment,
    private val label: String,
) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.analytics.setLabelParams(label)
        AnalyticsHelper.trackEvent(fragment.analytics, "click_nav")
        (fragment.activity as? MainPageActivity)?.binding?.mainTabbar
            ?.switchTab(fragment.activity, MainTabBar.Tab.VORTEILE)
    }
}
