/*
 * On click, logs the comfort top-up start to analytics and navigates to a web view whose URL comes
 * from remote config under prepaid_komfortaufladung_url.
 */
package at.galvevio.android.meina1.ui.credit

import android.view.View
import analytics2.AnalyticsStringParameter
import app.tariff.BundleUtils
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import kotlin.collections.listOf

class ComfortTopUpClickListener(private val creditFragment: CreditFragment,
                                private val label: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        creditFragment.analytics.trackComfortTopUpClicked(label)
        creditFragment.analytics.logEvent("top_up_credit_start", listOf(AnalyticsStringParameter("option_name", "comfort top up")))

        // The URL is read from remote config at click time, so a changed config value applies on
        // the next click without rebuilding the listener.
        val bundle = BundleUtils.bundleOf(
                "WEBVIEW_URL_ARG" to creditFragment.meinA1RemoteConfig.getString("prepaid_komfortaufladung_url"),
                "WEBVIEW_TITLE_ARG" to creditFragment
                        .getString(R.string.custom_top_up_direct_payment)
        )
        val fragment = A1WebviewFragment()
        // Arguments are set before navigation so they travel with the fragment.
        fragment.arguments = bundle
        creditFragment.contentManager.navigateTo(fragment)
    }
}
