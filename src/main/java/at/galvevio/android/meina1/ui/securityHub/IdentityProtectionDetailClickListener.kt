/*
 * Handles a tap on the identity protection detail row. It opens a SecurityHubTariffFragment with
 * the first product detail model as its argument. It then logs the click with the same
 * service_application and dse values that DashboardLinkClickListener sends.
 */
package at.galvevio.android.meina1.ui.securityHub

import android.view.View
import analytics2.AnalyticsStringParameter
import app.tariff.BundleUtils
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.providers.common.LabelHelper

class IdentityProtectionDetailClickListener(private val screen : IdentityProtectionFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        screen.contentManager.showFragment(
            SecurityHubTariffFragment().apply {
                // The model is null when details or its list is absent or empty, and nothing
                // checks for that before the fragment is shown.
                arguments = BundleUtils.createBundle(
                    "SECURITY_HUB_PRODUCT_DETAIL_MODEL" to screen.details?.details?.firstOrNull()
                )
            },
            true
        )
            val analytics = screen.analytics
            LabelHelper.checkLabelParams(
                arrayOf(
                    AnalyticsStringParameter("click_text", screen.getString(R.string.detail)),
                    AnalyticsStringParameter("service_application", "identity protection info"),
                    AnalyticsStringParameter("dse", "true"),
                ),
                analytics,
                "click_interaction",
                "eventName"
            )
    }
}
