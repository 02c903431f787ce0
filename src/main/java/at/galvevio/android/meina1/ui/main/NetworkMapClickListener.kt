/*
 * Opens the network map in a web view when clicked. It sets the label as analytics parameters,
 * tracks a click_nav event, then shows a web view with the network map URL from remote config and
 * the label as the title.
 */
package at.galvevio.android.meina1.ui.main

import analytics2.AnalyticsHelper
import android.view.View
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import app.tariff.BundleUtils

class NetworkMapClickListener(
    private val fragment: MoreFragment,
    private val label: String,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val title = label
        fragment.analytics.setLabelParams(title)
        AnalyticsHelper.trackEvent(fragment.analytics, "click_nav")
        val webFragment = A1WebviewFragment()
        // Passes only a URL and a title, without the use-URL-title flag that the device help
        // listener sets.
        webFragment.arguments = BundleUtils.bundleOf(
            "WEBVIEW_URL_ARG" to fragment.meinA1RemoteConfig.getString("network_map_url"),
            "WEBVIEW_TITLE_ARG" to title
        )
        fragment.contentManager.showFragment(webFragment)
    }
}
