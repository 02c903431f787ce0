package at.galvevio.android.meina1.ui.credit

import androidx.core.os.bundleOf
import at.galvevio.android.meina1.analytics.AnalyticsParameter

import analytics2.AnalyticsStringParameter
import at.galvevio.android.meina1.ui.core.A1WebviewFragment

/**
 * Opens the online recharge page in a web view.
 * @param fragment    Fragment that holds the recharge URL.
 * @param buttonTitle Title of the button.
 */
internal class RechargeOnlineAction(
    private val fragment: CreditFragment,
    private val buttonTitle: String,
) {
    /**
     * Both analytics calls are made before the web view opens.
     */
    suspend fun invoke() {
        fragment.analytics.trackEvent("CREDIT_VOUCHER__CLICK__REDEEM_EXTERNAL", buttonTitle)
        fragment.analytics.logEvent(
            "top_up_credit_start",
            listOf(AnalyticsParameter("option_name", "once top up"))
        )

        val args = bundleOf(
            "WEBVIEW_URL_ARG" to fragment.extraInfo,
            "WEBVIEW_TITLE_ARG" to buttonTitle
        )
        val webviewFragment = A1WebviewFragment()
        webviewFragment.arguments = args
        fragment.contentManager.show(webviewFragment)
    }
}
