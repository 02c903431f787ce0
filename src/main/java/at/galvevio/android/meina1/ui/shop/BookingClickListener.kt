/*
 * Opens the booking page for one shop when a view is clicked. It first logs a "click_nav"
 * analytics event, then starts the web-view overlay activity, which enters from the bottom. The
 * overlay gets the shop URL built by the fragment and a localized title.
 */
package at.galvevio.android.meina1.ui.shop

import android.content.Intent
import android.view.View
import analytics2.AnalyticsHelper
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.providers.mobile.model.maps.ShopModel
import at.galvevio.android.meina1.ui.core.A1WebViewOverlayActivity

class BookingClickListener(val fragment: ShopFinderDetailsFragment, val shop: ShopModel) : View.OnClickListener {
    override fun onClick(view: View?) {
        AnalyticsHelper.trackEvent(fragment.tracker.value, "click_nav")
        fragment.unusedLazy.value.startActivityWithTransition(
            fragment.requireContext(),
            Intent(fragment.context, A1WebViewOverlayActivity::class.java).apply {
                // The `!!` throws if the shop has no bookingUrl, so attach this listener only to
                // shops that have one.
                putExtra("WEBVIEW_URL_ARG", fragment.buildShopUrl(shop.bookingUrl!!))
                putExtra("WEBVIEW_TITLE_ARG", fragment.resources.getString(R.string.shop_finder_booking_nav_link))
            }, TransitionController.Transition.ENTER_FROM_BOTTOM
        )
    }
}
