/*
 * On click, shows the offer page from remote config in a web view fragment and logs the click
 * through the host's analytics.
 */
package at.galvevio.android.meina1.providers.common

import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import at.galvevio.android.meina1.ui.core.ContentManager
import at.galvevio.android.meina1.util.MeinA1RemoteConfig
import app.tariff.BundleUtils

class OfferWebviewClickListener(private val host: DashboardScreen, private val navigator: ContentManager) : View.OnClickListener {

    override fun onClick(v: View?) {
        val fragment = A1WebviewFragment()
        // Unlike the assistant listener, this passes WEBVIEW_USE_URL_TITLE_ARG rather than the
        // product-related flag.
        fragment.arguments = BundleUtils.bundleOf(
            "WEBVIEW_URL_ARG" to MeinA1RemoteConfig.getString("offer_url"),
            "WEBVIEW_TITLE_ARG" to host.context.getString(R.string.offer_dashboard_headline),
            "WEBVIEW_USE_URL_TITLE_ARG" to true
        )
        navigator.showFragment(fragment)
        // The analytics label is overview_offer_link, a different string from
        // offer_dashboard_headline, which is passed as the title.
        host.analytics.trackClickedLink(host.context.getString(R.string.overview_offer_link))
    }
}
