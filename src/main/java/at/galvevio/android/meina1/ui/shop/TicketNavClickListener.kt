/*
 * Handles a tap on a shop's ticket element by recording a "click_nav" analytics event and then
 * opening a web view overlay that slides in from the bottom. The fragment supplies the tracker,
 * the transition launcher, the URL builder and the resources.
 */
package at.galvevio.android.meina1.ui.shop

import android.content.Intent
import android.view.View
import analytics2.AnalyticsHelper
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.providers.mobile.model.maps.ShopModel
import at.galvevio.android.meina1.ui.core.A1WebViewOverlayActivity

class TicketNavClickListener(
    val fragment: ShopFinderDetailsFragment,
    val shopModel: ShopModel) : View.OnClickListener {

    override fun onClick(view : View) {
        AnalyticsHelper.trackEvent(fragment.tracker.value, "click_nav")
        fragment.unusedLazy.value.startActivityWithTransition(fragment.requireContext(), Intent(fragment.context, A1WebViewOverlayActivity::class.java).apply {
            // The shop's ticketUrl must be non-null here, or the !! throws before the activity
            // starts.
            putExtra("WEBVIEW_URL_ARG", fragment.buildShopUrl(shopModel.ticketUrl!!))
            putExtra("WEBVIEW_TITLE_ARG", fragment.resources.getString(R.string.shopfinder_ticket_screen_title))
        }, TransitionController.Transition.ENTER_FROM_BOTTOM)
    }
}
