/*
 * Opens the terms and conditions page: each click records "click_nav" and shows a new
 * TermsAndConditionsFragment through the More page's content manager.
 */
package at.galvevio.android.meina1.ui.main

import android.view.View
import analytics2.AnalyticsHelper
import at.galvevio.android.meina1.ui.settings.TermsAndConditionsFragment

/**
 * Listener for opening the terms and conditions page.
 */
internal class SettingsClickListener(private val fragment: MoreFragment,
                                     private val label: String) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.apply {
            AnalyticsHelper.trackEvent(analytics, "click_nav")
            contentManager.showFragment(TermsAndConditionsFragment())
        }
    }
}
