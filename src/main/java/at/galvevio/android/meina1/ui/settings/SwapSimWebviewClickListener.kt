/*
 * Logs a click_interaction event carrying the url for the remote SIM button, then opens that url
 * in the fragment's webview under the same button text; unlike SwapSimOverlayClickListener it
 * never shows a warning first.
 */
package at.galvevio.android.meina1.ui.settings

import android.view.View

import analytics2.AnalyticsStringParameter
import at.galvevio.android.meina1.R

internal class SwapSimWebviewClickListener(
    private val fragment: SimDetailFragment,
    private val url: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.analytics.logEvent("click_interaction", listOf(AnalyticsStringParameter("click_text", fragment.getString(R.string.sim_remote_button)), AnalyticsStringParameter("click_url", url), AnalyticsStringParameter("service_application", "swap sim"), AnalyticsStringParameter("dse", "true")))
        fragment.openWebview(url, fragment.getString(R.string.sim_remote_button))
    }
}
