/*
 * Logs a click_interaction event carrying the localized "learn more" text, then opens a web view
 * page. That page loads the product's details URL and takes the product name as its title.
 */
package at.galvevio.android.meina1.ui.securityHub

import android.view.View
import analytics2.AnalyticsStringParameter
import androidx.core.os.bundleOf
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.service.sec.SecurityHubAvailableProductData
import at.galvevio.android.meina1.ui.core.A1WebviewFragment

internal class ProductDetailsWebClickListener(
    val fragment: SecurityHubProductOverviewFragment,
    private val product: SecurityHubAvailableProductData
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val clickText: String = fragment.getString(R.string.security_hub_learn_more)
        fragment.analytics.logEvent("click_interaction", listOf(AnalyticsStringParameter("click_text", clickText)))
        // This local shadows the property of the same name; the overview fragment is reached
        // through this.fragment below.
        val fragment = A1WebviewFragment()
        val args = bundleOf(
            "WEBVIEW_URL_ARG" to product.detailsUrl,
            "WEBVIEW_TITLE_ARG" to product.name
        )
        fragment.arguments = args
        this.fragment.contentManager.show(fragment)
    }
}
