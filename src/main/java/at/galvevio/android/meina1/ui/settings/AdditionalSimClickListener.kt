/*
 * Handles a tap on the order-additional-SIM button. It logs a click_interaction analytics event
 * with the button text and target URL, then opens that URL in an A1WebviewFragment through the
 * owning SimFragment's content manager. Finally it marks the cached SIM category stale and sets
 * webviewOpened on the fragment.
 */
package at.galvevio.android.meina1.ui.settings

import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import app.tariff.BundleUtils
import app.cache.ServiceCache
import analytics2.AnalyticsStringParameter

class AdditionalSimClickListener(
    val fragment: SimFragment,
    val url: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.analytics.logEvent(
            "click_interaction",
            listOf(
                AnalyticsStringParameter("click_text", fragment.getString(R.string.service_button_order_additionalsim)),
                AnalyticsStringParameter("click_url", url),
                AnalyticsStringParameter("service_application", "additional sim"),
                AnalyticsStringParameter("dse", "true"),
            )
        )

        val webviewFragment = A1WebviewFragment()
        webviewFragment.arguments = BundleUtils.bundleOf(
            "WEBVIEW_URL_ARG" to url,
            "WEBVIEW_TITLE_ARG" to fragment.getString(R.string.service_button_order_additionalsim),
            "WEBVIEW_IS_PRODUCT_RELATED_ARG" to true
        )
        fragment.contentManager.showFragment(webviewFragment)
        (fragment.cacheManager.value as ServiceCache).invalidateCategories(CacheCategory.SIM)
        fragment.webviewOpened = true
    }
}
