/*
 * Decides what a tap on an offer card opens from the number of items in the offer. With no items
 * nothing opens, with one item a webview opens on that item's button URL, and with more items a
 * SwitchOverlayFragment lists every item to choose from. In all three cases the tap is then
 * reported through the holder's optional callback.
 */
package at.galvevio.android.meina1.ui.benefits

import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.switchoverlay.SwitchOverlayModel
import at.galvevio.android.meina1.util.PhoneNumbers
import app.dashboard.DashboardOfferModel
import overlay.SwitchOverlayFragment
import overlay.SwitchOverlayListElementModel
import app.tariff.BundleUtils

class OfferClickListener(
    private val holder: OfferViewHolder,
    private val offer: DashboardOfferModel
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val callback = holder.productSelectionCallback
        val offerText = offer.title

        offer.items.run {
            if (isNotEmpty()) {
                if (size == 1) {
                    // For example, an offer with one item skips the chooser and goes straight to
                    // that item's buttonUrl, with the offer title as the webview title.
                    callback.openWebview(BundleUtils.bundle(
                        "WEBVIEW_URL_ARG" to first().buttonUrl,
                        "WEBVIEW_TITLE_ARG" to offerText
                    ))

                } else {
                    val switchOverlayFragment = SwitchOverlayFragment()
                    // Each row shows the item's name and its number in national format, and has
                    // its own ProductClickListener, so three items give three separately tappable
                    // rows.
                    val list = map { item ->
                        val name = item.name
                        val unformatedNumber = item.number
                        val formatedNumber = PhoneNumbers.formatNational(unformatedNumber)
                        val clickListener = ProductClickListener(
                            title = offerText,
                            item = item,
                            productSelectionCallback = callback
                        )

                        SwitchOverlayListElementModel(
                            null,
                            name,
                            formatedNumber,
                            clickListener
                        )
                    }
                    switchOverlayFragment.arguments = BundleUtils.bundle(
                        "SWITCH_OVERLAY_MODELS_ARG" to SwitchOverlayModel(
                                offerText,
                                list.toMutableList()
                            )
                    )
                    // Shown on productSelectionCallback's fragment manager, with that fragment's
                    // tag as the transaction tag.
                    switchOverlayFragment.show(callback.supportFragmentManager, callback.tag)
                }
            }
        }
        // Runs after the navigation step, and also when items is empty.
        holder.callback?.apply {
            val itemViewType = holder.binding.root.context.getString(R.string.benefits_page)
            trackClick(offer.title, itemViewType)
        }
    }
}
