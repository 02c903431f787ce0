/*
 * Opens a URL given at construction in a web view titled with the label. Before that, it sets the
 * label as analytics parameters and tracks a click_nav event.
 */
package at.galvevio.android.meina1.ui.main

import analytics2.AnalyticsHelper
import android.view.View
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import app.tariff.BundleUtils

class WebviewUrlClickListener(
    private val fragment: MoreFragment,
    private val label: String,
    private val url: String,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val title = label
        fragment.analytics.setLabelParams(title)
        AnalyticsHelper.trackEvent(fragment.analytics, "click_nav")
        val webFragment = A1WebviewFragment()
        // The URL comes from the constructor rather than from remote config, unlike the network
        // map and device help listeners.
        webFragment.arguments = BundleUtils.bundleOf(
            "WEBVIEW_URL_ARG" to url,
            "WEBVIEW_TITLE_ARG" to title
        )
        fragment.contentManager.showFragment(webFragment)
    }
}
