/*
 * Handles the order button of an online security product. It first sends an add_to_cart ecommerce
 * event with the given item bundles, then starts an ordering activity for productDetail.id. The
 * subscriber resolved from productDetail.access picks the activity: a non-fixed subscriber gets
 * OrderOptionActivity, a fixed one gets OrderFixedOptionActivity. Each branch uses its own extra
 * key and request code, and both use an enter-from-bottom transition.
 */
package at.galvevio.android.meina1.ui.securityHub

import android.content.Intent
import android.view.View
import analytics2.AnalyticsDoubleParameter
import analytics2.AnalyticsHelper
import analytics2.AnalyticsListParameter
import android.os.Bundle
import analytics2.AnalyticsStringParameter
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.mwc.service.sec.SecurityHubAvailableProductDetailData
import at.galvevio.android.meina1.ui.options.OrderFixedOptionActivity
import at.galvevio.android.meina1.ui.options.OrderOptionActivity
import at.galvevio.android.meina1.util.DateFormatUtils

class OrderOptionClickListener(
    private val fragment: SecurityHubOnlineProductFragment,
    private val items: List<Bundle>,
    private val productDetail: SecurityHubAvailableProductDetailData
): View.OnClickListener {
    override fun onClick(v: View?) {
        // Values for the add-to-cart tracking
        fragment.analytics.trackEcommerceEvent(
            "add_to_cart",
            listOf(AnalyticsStringParameter("currency", "EUR")),
            listOf(AnalyticsDoubleParameter("value", fragment.analytics.getZeroWithTwoDecimalPlaces().toDouble())),
            AnalyticsListParameter("items", items)
        )
        val productRepository = fragment.productRepository
        // Both branches pass the same productDetail.id, but under different extra keys:
        // OFFER_ID_ARG for the non-fixed activity and OPTION_ID_ARG for the fixed one.
        if(!productRepository.resolveSubscriber(productDetail.access).isFixed())
            fragment.appController.startActivityForResultWithTransition(
                fragment.requireContext(),
                Intent(fragment.context, OrderOptionActivity::class.java).apply {
                    putExtra("OFFER_ID_ARG", productDetail.id)
                },
                567,
                TransitionController.Transition.ENTER_FROM_BOTTOM
            )
        else
            fragment.appController.startActivityForResultWithTransition(
                fragment.requireContext(),
                Intent(fragment.context, OrderFixedOptionActivity::class.java).apply {
                    putExtra("OPTION_ID_ARG", productDetail.id)
                },
                725,
                TransitionController.Transition.ENTER_FROM_BOTTOM
            )
    }
}
