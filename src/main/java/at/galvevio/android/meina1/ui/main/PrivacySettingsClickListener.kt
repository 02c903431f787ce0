/*
 * Shows the privacy settings screen when clicked, then sets the label as analytics parameters and
 * tracks a click_nav event.
 */
package at.galvevio.android.meina1.ui.main

import analytics2.AnalyticsHelper
import android.view.View
import at.galvevio.android.meina1.ui.privacy.settings.PrivacySettingsSettingsFragment

class PrivacySettingsClickListener(
    private val fragment: MoreFragment,
    private val label: String,
) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.contentManager.showFragment(PrivacySettingsSettingsFragment())
        // Analytics calls run after showFragment, so tracking happens even though the new screen
        // is already requested.
        fragment.analytics.setLabelParams(label)
        AnalyticsHelper.trackEvent(fragment.analytics, "click_nav")
    }
}
