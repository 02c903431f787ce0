/*
 * Opens the media box shop page in an in-app web view when the order button is clicked, then
 * records the click with the button's label as the tracked element. The web view gets its URL,
 * title, tracking page, screen identifier and the product and customer-info flags through its
 * arguments bundle.
 */
package at.galvevio.android.meina1.ui.product

import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.service.fxdprod.AvailFixedMediaBoxOptionData
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import app.tariff.BundleUtils

class MediaBoxClickListener(
    private val mediaBoxOptions: ArrayList<AvailFixedMediaBoxOptionData>,
    private val fragment: ProductFixedMediaboxFragment
) : View.OnClickListener{
    override fun onClick(v: View?) {
        // the shop URL is taken from the first media box option
        fragment.contentManager.show(A1WebviewFragment().apply {
            // first() throws NoSuchElementException on an empty option list, so this listener must
            // only be attached when at least one media box option exists.
            arguments = BundleUtils.toBundle(
                "WEBVIEW_URL_ARG" to  mediaBoxOptions.first().shopUrl,
                "WEBVIEW_TITLE_ARG" to fragment.getString(R.string.product_mediabox_order_button),
                "PAGE_TRACK_ARG" to "FIXED_TV_ORDER_MEDIABOXES",
                "WEBVIEW_SCREEN_IDENTIFIER_FROM_EXTRAS_ARG" to MeinA1Screen.MEDIABOXES,
                "WEBVIEW_IS_PRODUCT_RELATED_ARG" to true,
                "WEBVIEW_CUSTOMER_INFO_RELEVANT_ARG" to true
            )
        })

        fragment.analytics.trackElement(arrayOf(fragment.binding!!.mediaboxAvailableButton.text.toString()))
    }
}
