/*
 * Handles a tap on the link-product entry by reading a URL from the presenter's remote config and
 * opening it in a web view titled with the link_services string, then logging a click_interaction
 * event.
 */
package at.galvevio.android.meina1.providers.common

import android.content.Context
import android.view.View
import analytics2.AnalyticsStringParameter
import at.galvevio.android.meina1.R

class AddProductLinkClickListener(val presenter: DashboardProvider, val context: Context) : View.OnClickListener {
    override fun onClick(v: View) {
        presenter.let {
            val url = it.getRemoteConfig().getString("add_product_url")
            val title = context.getString(R.string.link_services)
            it.openWebView(context, url, title)
            // The event is logged after the web view opens and carries the same URL, but its click
            // text is resolved through the presenter's contextProvider instead of the passed
            // context.
            it.analytics.logEvent(
                arrayOf(
                    AnalyticsStringParameter("click_text", it.contextProvider.getString(R.string.link_services)),
                    AnalyticsStringParameter("click_url", url),
                    AnalyticsStringParameter("service_application", "link product")
                ),
                "click_interaction"
            )
        }
    }
}
