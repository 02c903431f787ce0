/*
 * Handles the go-to-product button of an online security product. It opens a web view fragment on
 * the given model's dashboard link, titled with the button text, and then logs the click.
 * DashboardLinkClickListener re-reads the screen's details on each tap, but this listener uses the
 * SecurityHubDetailModel fixed at construction. Its analytics carry only click_text and an empty
 * click_url.
 */
package at.galvevio.android.meina1.ui.securityHub

import android.view.View
import analytics2.AnalyticsStringParameter
import app.tariff.BundleUtils
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.providers.common.LabelHelper
import at.galvevio.android.meina1.providers.common.model.sec.SecurityHubDetailModel
import at.galvevio.android.meina1.ui.core.A1WebviewFragment

class WebLinkClickListener(
    private val model: SecurityHubDetailModel,
    private val fragment: SecurityHubOnlineProductFragment
    ) : View.OnClickListener{
    override fun onClick(v: View?) {
        fragment.contentManager.showFragment(
            A1WebviewFragment().apply {
                arguments = BundleUtils.createBundle(
                    "WEBVIEW_URL_ARG" to model.dashboardLink,
                    "WEBVIEW_TITLE_ARG" to fragment.getString(R.string.security_hub_sep_go_to_product_button),
                )
            },
            true
        )
        val analytics = fragment.analytics
        LabelHelper.checkLabelParams(
            arrayOf(
                AnalyticsStringParameter(
                    "click_text",
                    fragment.getString(R.string.security_hub_sep_go_to_product_button)
                ),
                AnalyticsStringParameter(
                    "click_url",
                    ""
                ),
            ),
            analytics,
            "click_interaction",
            "eventName"
        )
    }
}
