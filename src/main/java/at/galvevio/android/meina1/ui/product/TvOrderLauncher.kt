/*
 * Opens the TV order page, whose URL comes from the remote config key legacy_tv_order_url, in a
 * product-related web view. It then logs a Firebase event whose name depends on the current
 * subscriber's type. Every event carries the same analytics page and button title, and OTT
 * subscribers are further split by their exact type.
 */
package at.galvevio.android.meina1.ui.product

import app.subscription.SubscriberContext

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.subscriber.common.ExactSubscriberType
import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import app.tariff.BundleUtils

/** Launch web-view to continue with a TV order */
class TvOrderLauncher(private val fragment: ProductFixedFragment) : () -> Unit {
    override fun invoke() {
        fragment.contentManager.show(A1WebviewFragment().apply {
            // Unlike the media box order, this bundle does not set the customer-info flag.
            arguments = BundleUtils.toBundle(
                "WEBVIEW_URL_ARG" to fragment.meinA1RemoteConfig.getString("legacy_tv_order_url"),
                "WEBVIEW_TITLE_ARG" to fragment.getString(R.string.fixed_ottactivation_card_tv_order),
                "PAGE_TRACK_ARG" to "FIXED_TV_ACTIVATE",
                "WEBVIEW_SCREEN_IDENTIFIER_FROM_EXTRAS_ARG" to MeinA1Screen.TV,
                "WEBVIEW_IS_PRODUCT_RELATED_ARG" to true,
            )
        })

        // The array holds a single title, so joinToString returns just that localized label with
        // no separator.
        val titleList = arrayOf(fragment.getString(R.string.fixed_ottactivation_card_tv_order))

        // track depending on the subscriber type
        when (fragment.subscriberContext.getCurrentSubscriber().subscriberType()) {
            // Only the event name differs between branches; the page and title arguments are
            // identical.
            SubscriberType.FIXED ->
                fragment.analytics.trackFirebaseEvent("menuEntry_translatedTv_activateTv", fragment.getAnalyticsPage(), titleList.joinToString())
            SubscriberType.XPLORE_TV ->
                fragment.analytics.trackFirebaseEvent("menuEntry_xploreTv_activateTv", fragment.getAnalyticsPage(), titleList.joinToString())
            SubscriberType.MOBILE_PREPAID ->
                fragment.analytics.trackFirebaseEvent("menuEntry_prepaidGehErleben_activateTvSmartActive", fragment.getAnalyticsPage(), titleList.joinToString())
            SubscriberType.MOBILE_POSTPAID ->
                fragment.analytics.trackFirebaseEvent("menuEntry_postpaidTreuvorteile_activateTvSmartActive", fragment.getAnalyticsPage(), titleList.joinToString())
            // Within OTT, CANAL_PLUS and EID get their own event names, and every other exact type
            // falls through to the else branch. toExactType is evaluated again for each condition.
            SubscriberType.OTT -> when {
                SubscriberContext.toExactType(fragment.subscriberContext.getCurrentSubscriber()) == ExactSubscriberType.CANAL_PLUS ->
                    fragment.analytics.trackFirebaseEvent("menuEntry_cplus_activateTv", fragment.getAnalyticsPage(), titleList.joinToString())
                SubscriberContext.toExactType(fragment.subscriberContext.getCurrentSubscriber()) == ExactSubscriberType.EID ->
                    fragment.analytics.trackFirebaseEvent("menuEntry_telEkintern_activateTv", fragment.getAnalyticsPage(), titleList.joinToString())
                else ->
                    fragment.analytics.trackFirebaseEvent("menuEntry_deinMeinA1EonTv_activateTv", fragment.getAnalyticsPage(), titleList.joinToString())
            }
            // EMPTY subscribers still get the web view but no tracking event.
            SubscriberType.EMPTY -> {}
        }
    }
}
