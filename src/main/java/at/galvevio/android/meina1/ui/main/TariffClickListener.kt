package at.galvevio.android.meina1.ui.main

import android.view.View
import analytics2.AnalyticsHelper
import info.InfoFragment

/**
 * Listener for opening the info page.
 */
internal class TariffClickListener(private val fragment: MoreFragment,
                                   private val label: String) : View.OnClickListener {

    /**
     * Tracks the click, then opens a new InfoFragment on each click.
     */
    override fun onClick(view: View) {
        fragment.apply {
            AnalyticsHelper.trackEvent(analytics, "click_nav")
            contentManager.showFragment(InfoFragment())
        }
    }
}
