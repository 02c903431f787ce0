/*
 * When the roaming options upsell button is tapped, logs the button text to analytics and opens a
 * screen chosen by subscriber type: prepaid gets a web view on a remotely configured URL, and
 * postpaid gets the available options list for the given option id.
 */
package at.galvevio.android.meina1.ui.rio

import android.view.View

import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import at.galvevio.android.meina1.ui.options.AvailableOptionsFragment

import app.tariff.BundleUtils

class SubscriberTypeClickListener(
    private val fragment: RioCountryDetailsFragment,
    private val subscriberType: SubscriberType,
    private val optionId: String?,

    ) : View.OnClickListener {

    override fun onClick(v: View?) {
        val f = fragment
        f.analytics.trackEvent(f.binding!!.rioOptionsUpsellingButton.text.toString())

        // Only the two mobile types are handled; any other type throws IllegalStateException after
        // the analytics event has been sent.
        when (subscriberType) {
            SubscriberType.MOBILE_PREPAID -> {
                f.contentManager.showFragment(A1WebviewFragment().apply {
                    arguments = BundleUtils.bundleOf(
                        "WEBVIEW_URL_ARG" to f.meinA1RemoteConfig.getString(
                            "prepaid_roaming_url"
                        ),
                        "WEBVIEW_USE_URL_TITLE_ARG" to true,
                        "WEBVIEW_IS_PRODUCT_RELATED_ARG" to true
                    )
                })
            }
            SubscriberType.MOBILE_POSTPAID -> {
                f.contentManager.showFragment(AvailableOptionsFragment().apply {
                    // The option id may be null, and is passed unchanged.
                    arguments = BundleUtils.bundleOf(
                        "OPTION_ID_ARG" to optionId
                    )
                })
            }
            else -> throw IllegalStateException()
        }
    }
}
