/*
 * Opens the offer page in a web view. A click records "click_nav", then shows an A1WebviewFragment
 * whose URL comes from the "offer_url" remote config entry and whose title is the label.
 */
package at.galvevio.android.meina1.ui.main

import androidx.core.os.bundleOf
import android.view.View
import analytics2.AnalyticsHelper
import at.galvevio.android.meina1.ui.core.A1WebviewFragment

internal class OfferWebViewClickListener(private val fragment: MoreFragment,
                                      private val label: String) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.apply {
            AnalyticsHelper.trackEvent(analytics, "click_nav")

            val fragment = A1WebviewFragment()
            // The URL is read at click time, so a refreshed remote config value applies from the
            // next click.
            fragment.arguments = bundleOf(
                "WEBVIEW_URL_ARG" to meinA1RemoteConfig.getString("offer_url"),
                "WEBVIEW_TITLE_ARG" to label,
                "WEBVIEW_USE_URL_TITLE_ARG" to true,
                "WEBVIEW_SHOW_PRIVACY_OVERLAY_ARG" to true
            )
            contentManager.showFragment(fragment)
        }

    }
}
