/*
 * Handles a tap on the dashboard row of the identity protection screen. It opens a web view
 * fragment on the first product detail's dashboard link and then reports the click to analytics.
 * Both steps read screen.details when the tap happens, not when the listener is built, so they use
 * whatever details the fragment holds at that moment.
 */
package at.galvevio.android.meina1.ui.securityHub

import android.view.View
import analytics2.AnalyticsStringParameter
import app.tariff.BundleUtils
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.providers.common.LabelHelper
import at.galvevio.android.meina1.ui.core.A1WebviewFragment

class DashboardLinkClickListener(private val screen : IdentityProtectionFragment) : View.OnClickListener{
    override fun onClick(v: View?) {
        screen.contentManager.showFragment(
            A1WebviewFragment().apply {
                // The URL is null when details, its inner list or its first entry is missing, and
                // it goes into the bundle unchanged. The analytics click_url below falls back to
                // an empty string in the same case.
                arguments = BundleUtils.createBundle(
                    "WEBVIEW_URL_ARG" to this@DashboardLinkClickListener.screen.details?.details?.firstOrNull()?.dashboardLink,
                    "WEBVIEW_TITLE_ARG" to this@DashboardLinkClickListener.screen.getString(R.string.sec_dashboard_button_title),
                )
            },
            true
        )
        val analytics = screen.analytics
        LabelHelper.checkLabelParams(
            arrayOf(
                AnalyticsStringParameter(
                    "click_text",
                    screen.getString(R.string.sec_dashboard_button_title)
                ),
                AnalyticsStringParameter(
                    "click_url",
                    screen.details?.details?.firstOrNull()?.dashboardLink ?: ""
                ),
                AnalyticsStringParameter(
                    "service_application",
                    "identity protection info"
                ),
                AnalyticsStringParameter(
                    "dse",
                    "true"
                ),
            ),
            analytics,
            "click_interaction",
            "eventName"
        )
    }
}
