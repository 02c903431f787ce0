/*
 * On click, opens cost control for the host's products. With exactly one product it selects that
 * product and shows CostControlFragment directly; otherwise it shows a switch overlay listing all
 * the products. Either way, the click is tracked under the cost control headline.
 */
package at.galvevio.android.meina1.providers.common

import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.exception.customerInfo.ProductNotFoundException
import at.galvevio.android.meina1.ui.core.ContentManager
import at.galvevio.android.meina1.ui.settings.CostControlFragment
import at.galvevio.android.meina1.ui.switchoverlay.SwitchOverlayModel
import app.tariff.BundleUtils
import overlay.SwitchOverlayFragment
import overlay.SwitchOverlayListElementModel

class ProductSwitchClickListener(private val host: DashboardScreen, private val products: ArrayList<SwitchOverlayListElementModel>, private val navigator: ContentManager) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Only the overlay branch uses this headline, but it is resolved on every click.
        val headline = ResourceStrings.resolveString(host, R.string.costcontrol_headline, "getString(...)")
        val fragment = CostControlFragment()
        // An empty list also goes to the overlay branch, because only a size of 1 takes the direct
        // path.
        if (products.size == 1) {
            try {
                // Selection comes first, so if it throws ProductNotFoundException no fragment is
                // shown.
                host.subscriberRepository.selectProduct(products.first().description)
                navigator.showFragment(fragment)
            } catch (e: ProductNotFoundException) {
                // ignored: cost control opens only for the selected product, not the previous one
            }
        } else {
            val overlay = SwitchOverlayFragment()
            overlay.arguments = BundleUtils.bundleOf(
                "SWITCH_OVERLAY_MODELS_ARG" to SwitchOverlayModel(headline, products)
            )

            // If the host returns no card controller, no overlay appears, but the click is still
            // tracked below.
            host.getDashboardCardController()?.showDialogFragment(overlay)
        }
        host.analytics.trackClickedLink(host.context.getString(R.string.costcontrol_headline))
    }
}
