package at.galvevio.android.meina1.ui.main

import android.view.View
import analytics2.AnalyticsHelper
import at.galvevio.android.meina1.ui.options.ActiveOptionsFragment

/**
 * Listener for opening the options page of the current line.
 */
internal class TariffClickListener(private val fragment: MoreFragment,
                                   private val label: String) : View.OnClickListener {

    /**
     * Tracks the click, then opens a new ActiveOptionsFragment on each click.
     */
    override fun onClick(view: View) {
        fragment.apply {
            AnalyticsHelper.trackEvent(analytics, "click_nav")
            contentManager.showFragment(ActiveOptionsFragment())
        }
    }
}
