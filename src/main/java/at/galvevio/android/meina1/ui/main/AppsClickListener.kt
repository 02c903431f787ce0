/*
 * Opens the A1 apps page from the More page: each click records a "click_nav" analytics event,
 * then shows a new A1AppsFragment.
 */
package at.galvevio.android.meina1.ui.main

import android.view.View
import analytics2.AnalyticsHelper
import at.galvevio.android.meina1.ui.a1apps.A1AppsFragment

/**
 * Listener for opening the A1 apps page.
 */
internal class AppsClickListener(private val fragment: MoreFragment,
                                 private val label: String) : View.OnClickListener {

    override fun onClick(view: View) {
        // Inside apply, analytics and contentManager resolve on the MoreFragment.
        fragment.apply {
            AnalyticsHelper.trackEvent(analytics,
                "click_nav")
            contentManager.showFragment(A1AppsFragment())
        }
    }
}
