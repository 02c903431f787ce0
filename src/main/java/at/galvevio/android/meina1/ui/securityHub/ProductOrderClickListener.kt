/*
 * Handles the order action for a security hub product. For SICHER_SURFEN products it fires an
 * add_to_cart event. It then either opens the order activity directly for a single access or shows
 * a switch overlay with one entry per access, each carrying its own click listener. Other product
 * types open their order URL in a web view after a click event, and nothing happens if that URL is
 * null or empty.
 */
package at.galvevio.android.meina1.ui.securityHub

import android.view.View
import analytics2.AnalyticsListParameter
import analytics2.AnalyticsStringParameter
import androidx.core.os.bundleOf
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.service.sec.SecurityHubAvailableProductData
import at.galvevio.android.meina1.mwc.service.sec.SecurityHubType
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import at.galvevio.android.meina1.ui.switchoverlay.SwitchOverlayModel
import at.galvevio.android.meina1.util.PhoneNumbers
import at.galvevio.android.meina1.util.DateFormatUtils
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import overlay.SwitchOverlayFragment
import overlay.SwitchOverlayListElementModel

internal class ProductOrderClickListener(
    private val product: SecurityHubAvailableProductData,
    private val fragment: SecurityHubProductOverviewFragment,
    private val detailItems: List<Any>?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (product.type == SecurityHubType.SICHER_SURFEN) {
            // Currency is fixed to EUR, commitmentEnd is formatted as dd.MM.yyyy, and a null
            // detailItems is sent as an empty items list.
            fragment.analytics.triggerGA4Event(
                "add_to_cart",
                listOf(AnalyticsStringParameter("currency", "EUR")),
                fragment.analytics.buildEcommerce(
                    product.recurringCharge,
                    fragment.analytics.buildEcommerceEcommerceProducts(
                        DateFormatUtils.format("dd.MM.yyyy", product.commitmentEnd)
                    ),
                    fragment.subscriberContext.bundleCodeLowerCase
                ),
                AnalyticsListParameter("items", detailItems ?: emptyList())
            )

            // details must be non-null for this product type, or !! throws NullPointerException.
            val offeringDetails = product.details!!
            val accessCount = offeringDetails.size
            val securityHubServiceProvider = fragment.securityHubServiceLazy
            // Only exactly one detail takes the direct path; zero details fall into the overlay
            // branch with an empty list.
            if (accessCount == 1) { // a single access is ordered right away
                securityHubServiceProvider.value.getSubscriber(offeringDetails.first().access)
                fragment.openOrderActivity(offeringDetails.first().id)
            } else { // several accesses: let the user pick one
                val switchOverlay = SwitchOverlayFragment()
                val listItems: MutableList<SwitchOverlayListElementModel> = ArrayList(offeringDetails.size)
                for (securityHubProductDetailData in offeringDetails) {
                    val subscriberModel =
                        securityHubServiceProvider.value.getSubscriber(securityHubProductDetailData.access)
                    val name = subscriberModel.name
                    // Fixed lines are labelled with the first address line, and mobile lines with
                    // the nationally formatted number; either falls back to an empty string.
                    val number: String =
                        if (subscriberModel.isFixedLine) {
                            securityHubProductDetailData.access.fixed?.address?.line1 ?: ""
                        } else {
                            PhoneNumbers.formatNational(subscriberModel.number ?: "")
                        }
                    // Each overlay row gets its own listener bound to that row's subscriber and
                    // product detail.
                    val clickListener: View.OnClickListener =
                        SecurityHubProductClickListener(
                            fragment, subscriberModel, securityHubProductDetailData
                        )
                    listItems.add(SwitchOverlayListElementModel(subscriberModel, name, number, clickListener))
                }
                // The overlay is titled with the order string and receives its rows through the
                // arguments bundle.
                val args = bundleOf("SWITCH_OVERLAY_MODELS_ARG" to SwitchOverlayModel(fragment.getString(R.string.security_order), listItems.toMutableList()))

                switchOverlay.arguments = args
                switchOverlay.show(fragment.supportFragmentManager, switchOverlay.tag)
            }
        } else {
            // Without an order URL, non-SICHER_SURFEN products neither log an event nor navigate.
            if (isNotNullOrEmpty(product.orderUrl)) {
                val clickText: String = fragment.getString(R.string.service_order)
                fragment.analytics.triggerClickGA4Event(listOf(AnalyticsStringParameter("click_text", clickText)))
                val securityHubAvailableProductOrderFragment = A1WebviewFragment()
                val args = bundleOf(
                    "WEBVIEW_URL_ARG" to product.orderUrl,
                    "WEBVIEW_TITLE_ARG" to product.name
                )
                securityHubAvailableProductOrderFragment.arguments = args
                fragment.contentManager.show(securityHubAvailableProductOrderFragment)
            }
        }
    }
}
