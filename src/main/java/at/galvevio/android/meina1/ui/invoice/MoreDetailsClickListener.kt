/*
 * Opens the remote-config "more details" URL in a web view that takes its title from the page and
 * is marked product related, then logs a click_interaction event.
 */
package at.galvevio.android.meina1.ui.invoice

import android.view.View
import androidx.core.os.bundleOf
import analytics2.AnalyticsStringParameter
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.core.A1WebviewFragment

class MoreDetailsClickListener(val fragment: MyInvoicesDetailsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // The same URL feeds both the web view argument and the click_url analytics value, so they
        // cannot differ.
        val url = fragment.meinA1RemoteConfig.getString("invoice_more_details_url")
        val webviewFragment = A1WebviewFragment()
        webviewFragment.arguments = bundleOf(
            "WEBVIEW_URL_ARG" to url,
            "WEBVIEW_USE_URL_TITLE_ARG" to true,
            "WEBVIEW_IS_PRODUCT_RELATED_ARG" to true
        )
        fragment.contentManager.showFragment(webviewFragment)
        // Tracking runs after showFragment; click_text is the localized label from
        // R.string.invoice_more_details, not the text of the tapped view.
        fragment.analytics.trackEvent(
            "click_interaction",
            listOf(
                AnalyticsStringParameter(
                    "click_text",
                    fragment.getString(R.string.invoice_more_details)
                ),
                AnalyticsStringParameter("click_url", url),
                AnalyticsStringParameter("service_application", "invoices details")
            )
        )
    }
}
