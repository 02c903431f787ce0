/*
 * Opens the host option's dashboard link in an in-app webview whose title is the update label, and
 * shows it through the host's content manager. It then logs a click_interaction event through
 * LabelHelper.checkLabelParams with the host's analytics. The event carries the same label as
 * click text and an empty click URL.
 */
package at.galvevio.android.meina1.ui.securityHub

import android.view.View
import analytics2.AnalyticsStringParameter
import app.tariff.BundleUtils
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.providers.common.LabelHelper
import at.galvevio.android.meina1.ui.core.A1WebviewFragment

class SecurityHubOptionUpdateWebviewClickListener(private val hostFragment: SecurityHubOptionFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        val webViewFragment = A1WebviewFragment().apply {
            // The URL and the title go to the webview only as arguments under these keys; the link
            // is passed exactly as the host holds it.
            arguments = BundleUtils.toBundle(
                "WEBVIEW_URL_ARG" to hostFragment.dashboardLink,
                "WEBVIEW_TITLE_ARG" to hostFragment.getString(R.string.sec_online_traffic_light_list_item_other_update),
            )
        }
        hostFragment.contentManager.show(webViewFragment)
        with(hostFragment.analytics) {
            // The label matches the webview title, so the tracked click text and the screen
            // heading stay the same.
            val label = hostFragment.getString(R.string.sec_online_traffic_light_list_item_other_update)
            LabelHelper.checkLabelParams(
                arrayOf(
                    AnalyticsStringParameter("click_text", label),
                    AnalyticsStringParameter("click_url", ""),
                ),
                this,
                "click_interaction",
                "eventName",
            )
        }
    }
}
