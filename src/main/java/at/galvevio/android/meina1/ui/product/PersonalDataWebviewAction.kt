/*
 * When invoked, it logs a notification_click event with the personal-data title, the caller's
 * click text and the service notification type. It then opens the personal-data page in a webview
 * and flags the product fragment for refresh.
 */
package at.galvevio.android.meina1.ui.product

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4NotificationType
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import app.tariff.BundleUtils
import analytics2.AnalyticsStringParameter

class  PersonalDataWebviewAction(private val fragment: ProductOttNetflixFragment, private val clickText: String) : () -> Unit{

    override fun invoke() {
        fragment.analytics.logEvent(
            "notification_click",
            listOf(
                AnalyticsStringParam("title", fragment.getString(R.string.activity_privacy_settings_personal_data_title)),
                AnalyticsStringParam("click_text", clickText),
                AnalyticsStringParam("notification_type", GA4NotificationType.NOTIFICATION_SERVICE.value)
            )
        )
        // Despite its name, intent is a webview fragment. Its URL comes from the remote config key
        // customer_account_personal_data_url.
        val intent = A1WebviewFragment()
        intent.arguments = BundleUtils.bundleOf(
            "WEBVIEW_URL_ARG" to fragment.meinA1RemoteConfig.getString("customer_account_personal_data_url"),
            "WEBVIEW_TITLE_ARG" to fragment.getString(R.string.activity_product_title)
        )
        fragment.contentManager.show(intent)
        fragment.needsRefresh = true
    }
}
