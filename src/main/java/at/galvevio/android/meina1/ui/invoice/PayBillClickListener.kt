/*
 * Handles the "pay bill" tap: it logs analytics, opens the payment URL in a product-related web
 * view, and marks invoice data as stale so it is loaded again.
 */
package at.galvevio.android.meina1.ui.invoice

import android.view.View
import androidx.core.os.bundleOf
import analytics2.AnalyticsStringParameter
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory
import at.galvevio.android.meina1.ui.core.A1WebviewFragment

/**
 * url may be null; analytics then logs an empty click_url, while the web view argument is null.
 */
class PayBillClickListener(val fragment: MyInvoicesDetailsFragment, val url: String?) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.analytics.trackEvent("pay_bill_detail")
        // If binding or primaryButton is null, toString on the null text gives the string "null"
        // as click_text.
        fragment.analytics.trackEvent(
            "click_interaction",
            listOf(
                AnalyticsStringParameter("click_text", fragment.binding?.primaryButton?.text.toString()),
                AnalyticsStringParameter("click_url", url ?: ""),
                AnalyticsStringParameter("service_application", "pay invoice"),
                AnalyticsStringParameter("dse", "true")
            )
        )
        val webviewFragment = A1WebviewFragment()
        webviewFragment.arguments = bundleOf(
            "WEBVIEW_URL_ARG" to url,
            "WEBVIEW_TITLE_ARG" to fragment.getString(R.string.invoice_pay),
            "WEBVIEW_IS_PRODUCT_RELATED_ARG" to true,
        )
        fragment.contentManager.showFragment(webviewFragment)
        // The fragment is flagged for a reload and the INVOICES cache category is invalidated, so
        // the next load does not show pre-payment cached data.
        fragment.reloadPending = true
        fragment.subscriberHelperLazy.value.invalidateCategories(CacheCategory.INVOICES)
        (fragment.downloadState as MyInvoicesDetailsFragment.Callback?)?.forceReload()
    }
}
